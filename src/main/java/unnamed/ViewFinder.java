package unnamed;

import android.view.View;

import butterknife.internal.Utils;

import java.util.List;

/**
 * The view lookups of the _ViewBinding classes, handed on to ButterKnife's own Utils: a missing
 * view or one of the wrong type throws with the field it was meant for.
 */
public final class ViewFinder {

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * Checks a view already found; id and who name it in the error.
     */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /**
     * Nulls among the given views are left out of the list.
     */
    @SafeVarargs
    public static <T> List<T> findRequiredViews(T... views) {
        return Utils.listFilteringNull(views);
    }
}
