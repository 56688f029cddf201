/*
 * RemoteCall that casts its arguments to LocationClient and TaskCompletionSource and calls
 * disableMockMode, plus two static code mappers.
 */
package app.location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCall2 implements RemoteCall
{
	public LastLocationCall2()
	{
	}

	public final void accept(final Object anyClient, final Object taskObject)
	{
		LocationClient client = (LocationClient)anyClient;
		TaskCompletionSource task = (TaskCompletionSource)taskObject;
		client.disableMockMode(task);
	}

	public static int mapHighCode(int code)
	{
		// Codes from 12 up shift down by 11, e.g. 12 gives 1 and 15 gives 4; anything below 12
		// gives 0.
		return code >= 12 ? code - 11 : 0;
	}

	public static int mapLowCode(int code)
	{
		// Codes up to 9 pass through unchanged, negatives such as -1 included; 10 and above give
		// 0.
		return code <= 9 ? code : 0;
	}

	public static final LastLocationCall2 INSTANCE = new LastLocationCall2();
}
