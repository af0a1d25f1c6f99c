// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a;

/** A B4A class module instance; ba is its own BA, whose events go to the instance. */
public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}

		/** The BA of the activity that is shown for the component that made this instance. */
		public BA getActivityBA() {
			BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
			return a == null ? ba : a;
		}
	}
}
