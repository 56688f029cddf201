/*
 * Holds one shared SearchState and one JsonV3Api, both created by the static initializer when the
 * class loads and read through public static fields.
 */
package app.services;

import com.dorvenia.planefinder.api.services.JsonV3Api;

import org.jetbrains.annotations.NotNull;

import state.SearchState;

public final class ServiceLocator {
   @NotNull
   public static final SearchState sharedState;
   @NotNull
   public static final JsonV3Api jsonApi;

   public ServiceLocator() {
   }

   static {
      sharedState = new SearchState();
      jsonApi = new JsonV3Api();
   }
}
