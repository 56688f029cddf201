/*
 * Declares nine operations: four setters taking an AuthState, a boolean, a MapController or an
 * int, and five parameterless commands.
 */
package auth;

import app.map4.MapController;

import com.dorvenia.planefinder.data.auth.AuthState;

public interface AuthActions {
   void setAuthState(AuthState state);

   void setLoading(boolean loading);

   void setProfile(MapController controller);

   void setTab(int tab);

   void signIn();

   void refresh();

   void logout();

   void reset();

   void toggle();
}
