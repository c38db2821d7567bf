/*
 * Calls onShow of the section at index when that section exists; a negative index, or one at or
 * past the size such as 3 in a three-section list, is skipped.
 */
package unnamed;

import java.util.List;

// Runs the entrance animation of the profile-viewer section just shown.
public final class SectionShowTask implements Runnable {
    public final List sections;
    public final int index;
    public final int kind;

    public SectionShowTask(List sections, int index, int kind) {
        this.sections = sections;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.index >= 0 && this.index < this.sections.size()) {
            ((SectionTab) this.sections.get(this.index)).onShow.getValue();
        }
    }
}
