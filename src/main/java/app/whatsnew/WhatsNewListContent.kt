/*
 * Fills a lazy list body with one title item, then one row per release-notes feature, with each
 * row built by WhatsNewItemRow and ListIndexCallback passed alongside.
 */
package app.whatsnew

import g0.g0_2
import app.settings.flow.ReleaseNotes

class WhatsNewListContent(val underTheHood: Boolean) : (g0_2) -> Unit {
    override fun invoke(body: g0_2) {
        val titleItem = WhatsNewTitleItem(underTheHood)
        g0_2.a(body, null, null, t1.f_2(1219709407, true, titleItem), 3)
        val features: List<ReleaseNotes.Feature> = ReleaseNotes.version2025_5Features
        // The row count is this list's size, so the title item is not part of it.
        val size: Int = features.size
        val listIndexCallback = ListIndexCallback(features)
        val itemRow = WhatsNewItemRow(features)
        body.b(
            size,
            null,
            listIndexCallback,
            t1.f_2(802480018, true, itemRow)
        )
    }
}
