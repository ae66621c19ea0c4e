package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the _ViewBinding classes: ButterKnife's DebouncingOnClickListener, which
 * passes one click per frame on to doClick.
 */
public abstract class DebouncedClickListener extends DebouncingOnClickListener {
}
