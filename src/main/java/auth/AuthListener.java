/*
 * Declares six callbacks: two without arguments, one receiving a MapMarker, and three receiving
 * the success, error and start action types from app.map2.
 */
package auth;

import app.map2.UserLocationErrorAction;
import app.map2.UserLocationStartAction;
import app.map2.UserLocationSuccessAction;
import app.map5.MapMarker;

public interface AuthListener {
   void onStart();

   void onSelect(MapMarker marker);

   void onSuccess(UserLocationSuccessAction action);

   void onError(UserLocationErrorAction action);

   void onChange(UserLocationStartAction action);

   void onClose();
}
