package app.push;

public class SyncHandler implements PushLocation.LocationHandler {
   public final SyncService.RunningSync syncHelper;
   
   public SyncHandler(SyncService.RunningSync syncHelper) {
      this.syncHelper = syncHelper;
   }


   /**
    * A null result skips recordLocation, but both sync(true) calls and the helper's end() still run.
    */
   public void complete(PushLocation.LocationPoint result) {
      if (result != null) {
         UserStates.recordLocation(result);
      }

      UserStates.secondaryState().sync(true);
      UserStates.pushState().sync(true);

      SyncService.markSynced();
      this.syncHelper.end();
   }

	public PushLocation.CallbackType getType() {
		return PushLocation.CallbackType.SYNC_SERVICE;
	}
}
