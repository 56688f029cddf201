/*
 * Wraps one SkyCondition built from a name and a long time value in a one-element list; Kotlin's
 * listOf returns it read-only.
 */
package airport;

import com.dorvenia.planefinder.api.models.SkyCondition;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SkyConditionFactory {
   public static List createSkyCondition(String name, long giveTime) {
      List conditions = CollectionsKt.listOf(new SkyCondition(name, giveTime));
      return conditions;
   }
}
