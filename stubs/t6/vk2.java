// Stand-in for the Mobile Ads service interface: accepts calls and does nothing.
package t6;

import android.os.RemoteException;

public class vk2 {
    public void t4(gb adapterCreator) throws RemoteException {
    }

    public void O() throws RemoteException {
    }

    public void m6(String appId, r6.b_2<?> listener) throws RemoteException {
    }
}
