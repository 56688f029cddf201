/*
 * Fills a lazy list from date-keyed sections: a sticky date header per section, then per page an
 * optional ad slot and one item per page entry, with one spacer closing the list. Flight entries
 * become board rows, source header and footer entries become clickable source links, and a null
 * entry keeps its slot but draws nothing.
 */
package app.airport.board

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.dorvenia.planefinder.data.settings.AirportDirection

fun LazyListScope.AirportBoardListContent(
    sections: Map<String, List<IndexedValue<List<BoardItem?>>>>,
    showAds: Boolean,
    onAdClick: (Boolean) -> Unit,
    airportId: Long,
    boardDirection: AirportDirection?,
    rowState: MutableState<Boolean>,
    onItemClick: (AirportBoardItem) -> Unit,
    onHeaderClick: (String) -> Unit,
    onFooterClick: (String) -> Unit,
    spacerHeight: Dp
) {
    sections.forEach { (date, sectionItems) ->
        stickyHeader { StickyHeaderContent(title = date) }
        sectionItems.forEachIndexed { pageIndex, page ->
            if (showAds) {
                // With showAds on, every page gets its own ad ahead of it, so a section of three
                // pages shows three ads.
                item(contentType = "ad") {
                    KeepOnContent(
                        onDismiss = onAdClick,
                        size = KeepOnSize.Tall,
                        onClick = null,
                        useRectangle = false
                    )
                }
            }
            val pageItems = page.value
            // Each entry reports its content type, so the list reuses compositions only between
            // entries of the same kind.
            items(
                count = pageItems.size,
                contentType = { pageItems[it].boardItemContentType() }
            ) { index ->
                when (val item = pageItems[index]) {
                    is AirportBoardItem -> {
                        AirportBoardRowContent(
                            airportId = item.boardItemAirportId(airportId, boardDirection),
                            item = item,
                            index = index,
                            pageIndex = pageIndex,
                            section = sectionItems,
                            size = page,
                            sectionName = date,
                            onClick = onItemClick,
                            direction = boardDirection,
                            rowState = rowState
                        )
                    }
                    is AirportBoardSourceHeader -> AirportBoardSourceHeaderContent(onClick = onHeaderClick)
                    is AirportBoardSourceFooter -> AirportBoardSourceFooterContent(onClick = onFooterClick)
                }
            }
        }
    }
    // This is added once, after all sections and outside the loop, so the list always ends with
    // spacerHeight of blank space.
    item(contentType = "spacer") { SpacerItemContent(height = spacerHeight) }
}
