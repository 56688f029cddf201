/*
 * Wraps one feature row as a composable lambda. It passes the feature, color, index and
 * ConfigHolder to WhatsNewComposables.WhatsNewEntryRow, with flags derived from the changedFlags
 * stored at construction.
 */
package app.whatsnew;

import app.ui2.ConfigHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class ProgressContent implements Function2 {
	public final app.settings.flow.ReleaseNotes.Feature feature;
	public final long color;
	public final int index;
	public final ConfigHolder holder;
	public final int changedFlags;

	public ProgressContent(app.settings.flow.ReleaseNotes.Feature feature, long color, int index, ConfigHolder holder, int changedFlags) {
		this.feature = feature;
		this.color = color;
		this.index = index;
		this.holder = holder;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		l1.l_2 composer = (l1.l_2) composerObject;
		((Integer) changedObject).intValue();
		// Bit 0 is always forced on before z2_2.a runs. For example, changedFlags 6 becomes 7,
		// while 5 stays 5. The changed argument from the caller is ignored.
		int flags = z2_2.a(this.changedFlags | 1);
		WhatsNewComposables.WhatsNewEntryRow(this.feature, this.color, this.index, this.holder, composer, flags);
		return Unit.INSTANCE;
	}
}
