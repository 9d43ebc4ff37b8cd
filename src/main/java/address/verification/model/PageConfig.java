package address.verification.model;

/**
 * One page of the task list pager.
 */
public class PageConfig {
    public final CharSequence title;

    public PageConfig(String title) {
        this.title = title;
    }
}
