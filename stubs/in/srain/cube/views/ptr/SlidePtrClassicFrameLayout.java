// Stand-in for the ultra-ptr fork's SlidePtrClassicFrameLayout (not served), built on the served PtrClassicFrameLayout: leaves horizontal slides to its rows and can show a refresh it does not report.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SlidePtrClassicFrameLayout extends PtrClassicFrameLayout {
    private PtrHandler handler;
    private boolean silent;

    public SlidePtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public SlidePtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidePtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableWhenHorizontalMove(true);
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        handler = ptrHandler;
        super.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return handler != null && handler.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (silent) {
                    silent = false;
                } else if (handler != null) {
                    handler.onRefreshBegin(frame);
                }
            }
        });
    }

    /**
     * Shows the refreshing header (at once or after the pull animation of the given duration)
     * without calling the handler's onRefreshBegin: the caller loads the data itself.
     */
    public void forceRefresh(boolean atOnce, int duration) {
        silent = true;
        autoRefresh(atOnce, duration);
        if (atOnce) {
            silent = false;
        }
    }
}
