/*
 * Stand-in back end, the home page: the banner images (MainScrollHandler.ashx).
 * Part of the backend stand-in (Backend).
 */
package backend;

final class HomeArea implements Backend.Area {

    @Override
    public void register(Backend b) {
        b.on("czlapp", "MainScrollHandler.ashx", req -> {
            if (!"GetMainScrollList".equals(req.action())) {
                return Backend.obj("result", false, "msg", null);
            }
            return Backend.obj("result", true, "msg", b.table("banners"));
        });
    }
}
