package app.push;

import app.push.u;
import app.push.ua;
import app.push.va;

public class SyncHandler implements u.c_2 {
   public final va.c_2 syncHelper;
   
   public SyncHandler(va.c_2 syncHelper) {
      this.syncHelper = syncHelper;
   }


   /**
    * A null result skips ua.a, but both c(true) calls and the helper's a() still run.
    */
   public void a (u.e result) {
      if (result != null) {
         ua.a(result);
      }

      ua.b().c(true);
      ua.a().c(true);

      va.a();
      this.syncHelper.a();
   }

	public u.a_2 getType() {
		return u.a_2.SYNC_SERVICE;
	}
}
