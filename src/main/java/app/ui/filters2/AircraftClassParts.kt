package app.ui.filters2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.utils.BitMask
import flightpath.Aircraft

/** One row per aircraft class, checked while its bit is in [selectedMask]; a tap toggles the bit. */
@Composable
fun AircraftClassList(aircraftClasses: List<Aircraft>, selectedMask: Long, classState: MutableLongState) {
    Column {
        aircraftClasses.forEach { aircraftClass ->
            val toggle = { classState.longValue = BitMask.toggle(classState.longValue, aircraftClass) }
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = toggle).padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(aircraftClass.labelRes), modifier = Modifier.weight(1f))
                Checkbox(checked = BitMask.hasFlag(selectedMask, aircraftClass), onCheckedChange = { toggle() })
            }
        }
    }
}
