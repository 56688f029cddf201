package app.aircraft.ui;

import l1.u1_2;

public final class ScrollToPageAction implements kotlin.jvm.functions.Function1 {
    public final u1_2 scrollController;

    public ScrollToPageAction(u1_2 scrollController) {
        this.scrollController = scrollController;
    }

    public final Object invoke(Object obj) {
        // low 32 bits of the packed size value
        int value = (int) (((x3.q_2) obj).a & 0xffffffffL);

        // Only the low half reaches f. For example, 0x0000000500000140 yields 320.
        this.scrollController.f(value);
        return kotlin.Unit.INSTANCE;
    }
}
