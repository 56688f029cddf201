package app.myflights2;

import org.jetbrains.annotations.NotNull;

import fetch.FetchResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.dorvenia.planefinder.data.myflights.MyFlightsRepository",
        f = "MyFlightsRepository.kt",
        l = {110, 111, 120, 121},
        m = "syncMyFlights"
)
public final class SyncMyFlightsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public int index;
    public MyFlightsDataStoreManager dataStoreManager;
    public FetchResult.SuccessResult flightsChanged;
    public final MyFlightsRepository repository;

    public SyncMyFlightsContinuation(MyFlightsRepository myFlightsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = myFlightsRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resume, so syncMyFlights reuses these saved
        // fields.
        this.label |= 0x80000000;
        return this.repository.syncMyFlights(null, this);
    }
}
