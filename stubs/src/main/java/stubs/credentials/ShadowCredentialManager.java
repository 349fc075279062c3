/*
 * Host stand-in for Google sign-in through androidx Credential Manager (`CredentialManagerImpl`,
 * what `CredentialManager.create` returns): on a device it asks the credential providers (Google's
 * account picker), and this host (Robolectric) has none, so no request was ever answered. The
 * shadow answers as a device with no Google account: a credential request fails with
 * NoCredentialException and clearing the credential state succeeds. Only a test's own call
 * (handOver) makes it hand over a credential, to the next request alone.
 * robolectric.properties registers the shadow.
 */
package stubs.credentials;

import android.content.Context;
import android.os.CancellationSignal;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialManagerImpl;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CredentialManagerImpl.class)
public class ShadowCredentialManager {

    /** The credential a test picked for the next request, or null. */
    private static Credential pickedByTest;

    /** The requests asked since a test last cleared this list. */
    public static final List<GetCredentialRequest> requests = new ArrayList<>();

    /** A test plays the account picker: the next credential request is answered with [credential]. */
    public static void handOver(Credential credential) {
        pickedByTest = credential;
    }

    @Implementation
    protected void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        // The request's options are never read: any request gets the credential a test handed
        // over, and the cancellation signal is ignored, unlike Credential Manager.
        requests.add(request);
        Credential credential = pickedByTest;
        pickedByTest = null;
        executor.execute(() -> {
            if (credential == null) callback.onError(new NoCredentialException());
            else callback.onResult(new GetCredentialResponse(credential));
        });
    }

    @Implementation
    protected void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
