package app.selection;

import com.zhihu.matisse.MimeType;

import java.util.List;
import java.util.Set;

/**
 * Shared selection settings read straight from public fields; getInstance always returns the same
 * object.
 */
public final class SelectionSpec {

    public Set mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean countable;
    public int maxSelectable;
    public int maxImageSelectable;
    public boolean singleSelectionMode;
    public int orientation;
    public int cameraMode;
    public int cropMode;
    public List filters;
    public boolean capture;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public boolean hasInited;
    public boolean originalable;
    public boolean autoHideToolbar;
    public int themeId;
    public boolean showPreview;

    public SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return SelectionSpec.SingletonHolder.getInstance();
    }

    /**
     * Returns true if the maxImage limit is enable, in other words, maxImageSelectable != -1.
     *
     * @return true if the maxImage limit is enable.
     */
    public boolean hasImageLimit() {
        return maxImageSelectable != -1;
    }

    /**
     * Returns true if only images can be selected as the final selection.
     *
     * @return true if only images can be selected as the final selection.
     */
    public boolean isImageOnly() {
        // Image-only needs an exact set match, while the video and animated checks accept any
        // subset. All three are false unless countable is set.
        return countable && MimeType.f().equals(mimeTypeSet);
    }

    /**
     * Returns true if only videos can be selected as the final selection.
     *
     * @return true if only videos can be selected as the final selection.
     */
    public boolean isVideoOnly() {
        // An empty mimeTypeSet also passes, because containsAll of an empty collection is true.
        return countable && MimeType.g().containsAll(mimeTypeSet);
    }

    public boolean isAnimatedOnly() {
        return countable && MimeType.i().containsAll(mimeTypeSet);
    }

    /**
     * Returns true if select image and can only select one per time.
     *
     * @return true if select image and can only select one per time.
     */
    public boolean isSingleImageMode() {
        // Always false when singleSelectionMode is set. Otherwise true when orientation is 1, or
        // when cameraMode and cropMode are both 1.
        return !singleSelectionMode && (orientation == 1 || (this.cameraMode == 1 && this.cropMode == 1));
    }

    public abstract static class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialized; JVM class initialization makes this
         * happen exactly once.
         */
        public static final SelectionSpec INSTANCE = new SelectionSpec();

        public static SelectionSpec getInstance() {
            return SelectionSpec.SingletonHolder.INSTANCE;
        }
    }
}
