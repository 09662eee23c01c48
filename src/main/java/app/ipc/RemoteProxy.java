/*
 * Sends calls across process boundaries through the wrapped IBinder. transact makes a synchronous
 * call with flags 0, rethrows any exception the remote side wrote into the reply, and returns the
 * reply parcel, which the caller then owns and must recycle. The request parcel is recycled in
 * every case, so callers must not reuse it afterwards.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteServiceInterface, IInterface {
   public final IBinder binder;

   public RemoteProxy(IBinder iBinder) {
      this.binder = iBinder;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   public final Parcel transact(int code, Parcel parcel) throws RemoteException {
      Parcel parcelObtain = Parcel.obtain();
      try {
         this.binder.transact(code, parcel, parcelObtain, 0);
         // Rethrows an exception the remote side recorded in the reply, so a remote failure
         // surfaces here rather than as bad data.
         parcelObtain.readException();
         return parcelObtain;
      } catch (RuntimeException | RemoteException e) {
         // A failed transaction never returns the reply, so it is recycled here before rethrowing.
         parcelObtain.recycle();
         throw e;
      } finally {
         // The request parcel is recycled on success and on failure, so this method owns it once
         // called.
         parcel.recycle();
      }
   }
}
