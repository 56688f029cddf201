package auth;

import androidx.compose.runtime.Composer;

import app.map2.MapConfig;

import app.map3.MapComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenBodyLambda implements Function2 {
   public final BaseControlsManager owner;

   public ScreenBodyLambda(BaseControlsManager owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Composer composer = (Composer)arg1;
      int changed = ((Number)arg2).intValue();
      BaseControlsManager manager;
      // The same low-bit test as the outer block decides between drawing the sheet and skipping.
      if(app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
         manager = this.owner;
         // The config and enabled flag are read again on every composition, never
         // cached.
         MapConfig config = new MapConfig(manager.getFragment());
         // The manager's featureSet holds its map buttons (controls.MapControl), not focus classes: no class is left out of the row.
         MapComposablesKt.AircraftFilterSheet(null, null, false, manager.getEnabled(), kotlin.collections.SetsKt.emptySet(), config, composer, 0, 3);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
