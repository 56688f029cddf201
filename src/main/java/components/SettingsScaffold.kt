/*
 * Builds settings screens from four pieces. SettingsScaffold gives the top bar and a scrolling
 * column. SettingsSection titles a group of rows, SettingRow draws one entry, and SettingsDivider
 * separates groups. Sections and rows are plain columns and rows, so inside the scaffold they all
 * scroll together under its single scroll state.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.currentExtendedColorScheme

/** A settings page: a top bar (title, actions) above a scrolling column of sections. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScaffold(
    title: String = "",
    actions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The Scaffold's inner padding is applied first, so the column starts below the top bar.
    // fillMaxSize then verticalScroll make the whole content one scrolling column. With actions
    // null, the bar's actions slot stays empty.
    Scaffold(
        topBar = { TopAppBar(title = { Text(title) }, actions = { actions?.invoke(this) }) },
    ) { padding: PaddingValues ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState())) { content() }
    }
}

/** A titled group of settings rows. A headerIcon of 0 shows no icon beside the title. */
@Composable
fun SettingsSection(
    title: String,
    titleColor: Color = Color.Unspecified,
    headerIcon: Int = 0,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // Zero is taken as no icon, so painterResource runs only for a nonzero resource id;
            // the 8 dp end padding separates the icon from the title.
            if (headerIcon != 0) Icon(painterResource(headerIcon), contentDescription = null, Modifier.padding(end = 8.dp))
            // With the default Color.Unspecified, the title takes its colour from the style and
            // the surrounding content colour.
            Text(title, color = titleColor, style = MaterialTheme.typography.titleSmall)
        }
        content()
    }
}

/** One settings row: icon, label and an optional subtitle; tappable when onClick is given. */
@Composable
fun SettingRow(
    label: String,
    icon: Int? = null,
    iconTint: Color = Color.Unspecified,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // The 62 dp minimum keeps one-line rows as tall as rows with a subtitle. clickable comes
    // before padding, so the tap area and ripple span the full width, side padding included;
    // without onClick the row is not tappable.
    Row(
        Modifier
            .defaultMinSize(minHeight = 62.dp)
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Icon(painterResource(icon), contentDescription = null, Modifier.padding(end = 16.dp), tint = iconTint)
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(label, style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) {
                // The subtitle sits under the label with a 2 dp gap, in the extended scheme's
                // secondary text colour.
                Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = currentExtendedColorScheme().textSecondary)
            }
        }
    }
}

/** The line between settings sections. */
@Composable
fun SettingsDivider() {
    // The divider has 7 dp above and below and uses the extended scheme's divider colour.
    HorizontalDivider(Modifier.padding(vertical = 7.dp), color = currentExtendedColorScheme().divider)
}
