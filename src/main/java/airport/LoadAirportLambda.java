/*
 * Given an Airport, calls a(null) on the view model's current job, stores a new one, and starts
 * AirportViewModel.LoadAirportBlock for that airport and view model under a context built from the
 * new job.
 */
package airport;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import app.airport.Airport;

import mp.a1_2;
import mp.j0_2;
import mp.x1_2;
import mp.y1_2;

public final class LoadAirportLambda implements Function1 {
   public final AirportViewModel viewModel;

   public LoadAirportLambda(AirportViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg1) {
      Airport airport = (Airport)arg1;
      AirportViewModel model = this.viewModel;
      // Cancel the previous load and replace it with a fresh job
      model.job.a(null);
      // The new job is stored on the view model before the launch, so the next invoke calls
      // a(null) on this job before replacing it.
      x1_2 job = model.job = y1_2.a();
      tp.c_2 defaultDispatcher = a1_2.a;
      return androidx.lifecycle.k_2.b(j0_2.a(CoroutineContext.Element.DefaultImpls.plus(job, tp.b_2.d)).a, new AirportViewModel.LoadAirportBlock(airport, model, null), 2);
   }
}
