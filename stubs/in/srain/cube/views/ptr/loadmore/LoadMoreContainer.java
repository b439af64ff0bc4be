// Stand-in for the ultra-ptr fork's load-more container interface (not served).
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreContainer {
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
