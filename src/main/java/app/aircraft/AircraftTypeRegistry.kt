/*
 * Loads aircraft manufacturer, family and type metadata once, from a bundled JSON asset, when the
 * object is first accessed, and cross-links the records by slug. The three maps come straight from
 * the parsed payload. Init then gives each manufacturer its families and each family its types,
 * and points each type at its manufacturer and family objects, so callers can navigate both ways.
 */
package app.aircraft

import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.aircraft.AircraftFamilyPayload
import com.dorvenia.planefinder.data.aircraft.AircraftManufacturer
import com.dorvenia.planefinder.data.aircraft.AircraftType
import com.dorvenia.planefinder.data.aircraft.AircraftTypeFamily
import app.aircraft.AircraftIcons

object AircraftTypeRegistry {
    val manufacturers: Map<String, AircraftManufacturer>
    val families: Map<String, AircraftTypeFamily>
    val types: Map<String, AircraftType>

    init {
        // If the application singleton isn't initialized, all three maps stay empty and no asset
        // is read.
        if (PlaneFinderApplication.SingletonAccessors.isInitialized()) {
            // Touching AircraftIcons forces its initialisation before sharedConfig is read.
            AircraftIcons // force init
            val sharedConfig = PlaneFinderApplication.sharedConfig

            val deserializer = sharedConfig.adapter(AircraftFamilyPayload::class.java)

            val json = PlaneFinderApplication.SingletonAccessors.getAppContext()
                .assets.open("PFMetadata/Sources/PFMetadata/Resources/aircraft.json")
                .bufferedReader().use { it.readText() }

            // The !! throws if the deserializer yields null, and any exception here fails
            // initialization of the whole object.
            val familyPayload = deserializer.fromJson(json)!!
            manufacturers = familyPayload.manufacturers
            families = familyPayload.families
            types = familyPayload.types

            // Back-links come from full scans: each manufacturer gets every family whose
            // manufacturerSlug equals its slug, costing manufacturers × families comparisons.
            manufacturers.values.forEach {
                it.families = families.values.filter { family -> family.manufacturerSlug == it.slug }
            }

            families.values.forEach {
                it.types = types.values.filter { type -> type.familySlug == it.slug }
            }

            types.values.forEach {
                val manufacturerSlug = it.manufacturerSlug
                if (manufacturerSlug != null) {
                    // A slug absent from the map assigns null here rather than leaving the field
                    // untouched.
                    it.manufacturer =
                        manufacturers[manufacturerSlug]
                }
                val familySlug = it.familySlug
                if (familySlug != null) {
                    it.family =
                        families[familySlug]
                }
            }
        } else {
            manufacturers = emptyMap()
            families = emptyMap()
            types = emptyMap()
        }
    }
}
