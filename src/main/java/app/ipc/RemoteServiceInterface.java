package app.ipc;

import android.os.IInterface;

/**
 * The interface of a service in another process.
 */
public interface RemoteServiceInterface extends IInterface {
}
