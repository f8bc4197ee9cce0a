/*
 * Reruns HelperForFiles.findSubDirectory on its own thread, so resolveSubDirectory can return the
 * cached subfolder while the cache is refreshed.
 */
package app.recover.media;

public final class RootScanTask implements Runnable {
    public final boolean nonBusiness;
    public final String rootPath;

    public RootScanTask(String rootPath, boolean nonBusiness) {
        this.rootPath = rootPath;
        this.nonBusiness = nonBusiness;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HelperForFiles.INSTANCE.findSubDirectory(this.rootPath, this.nonBusiness);
    }
}
