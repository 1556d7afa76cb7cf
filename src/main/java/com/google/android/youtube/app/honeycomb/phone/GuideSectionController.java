/*
 * Pages the subscriptions feed into the guide's adapter through PagedListController. When a page
 * arrives or the load fails, it adds the account and YouTube sections and posts the tutorial task.
 * Both paths end in buildSections, so the guide gets its sections even when the subscriptions
 * cannot load.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.ui.PagedListController;
import com.google.android.youtube.core.ui.PagedListView;

import java.util.List;

/**
 * Loads the signed-in user's subscriptions into the guide, then builds the guide's sections
 * around them and points a pending tutorial at them.
 */
final class GuideSectionController extends PagedListController {

  private final GuideLayer guide;

  GuideSectionController(GuideLayer guide, YouTubeActivity activity, PagedListView view,
      HeaderFooterAdapter adapter, Requester requester) {
    super(activity, view, adapter, requester,
        ((YouTubeApplication) activity.getApplication()).getErrorHelper());
    this.guide = guide;
  }

  @Override
  protected void onItemsReceived(GDataRequest request, List items) {
    if (guide.userAuth == null) {
      // Signed in from the signed-out guide: its account rows are built once, so the screen is
      // built again for the account.
      activity.recreate();
      return;
    }
    super.onItemsReceived(request, items);
    // Or-assigned so that one non-empty page keeps the flag set when a later page comes back
    // empty.
    guide.subscriptionsPresent |= !items.isEmpty();
    buildSections();
  }

  @Override
  public void onError(GDataRequest request, Exception exception) {
    // After the superclass has handled the error, the sections are still built, just without
    // subscription rows.
    super.onError(request, exception);
    buildSections();
  }

  private void buildSections() {
    guide.addAccountSection();
    // Rows added before the footers move them, so built footers are built again.
    guide.refreshYouTubeSection();
    guide.addYouTubeSection();
    // Posted to the list's queue, so the tutorial runs on a later turn of the UI thread, after the
    // section calls above have returned.
    guide.listView.post(new ShowTutorialTask(guide));
  }
}
