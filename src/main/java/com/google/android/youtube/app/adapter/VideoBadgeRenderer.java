/*
 * Shows or hides the 3D, HD, music and prefetched badges on one video row. It asks the shared
 * BadgeRendererFactory which badges are enabled, and reads the HD setting, theme, music ids and
 * prefetch status from it. The 3D, music and prefetched badges start as ViewStubs, are inflated on
 * first need, and the inflated view is cached in a field for later binds. Because the renderer is
 * reused for other videos, each enabled badge is explicitly hidden when it does not apply.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.transfer.Transfer;
import com.google.androud.youtube.R;

final class VideoBadgeRenderer implements ViewBinder {

  private View itemView;
  private View hdBadgeView;
  private Video video;
  private ImageView badge3dView;
  private ImageView musicBadgeView;
  private ImageView prefetchedBadgeView;
  final BadgeRendererFactory factory;

  @Override
  public View bindView(int position, Object data) {
    video = (Video) data;
    // True only when the badge is enabled, the video is 3D and there is a badge to show, either
    // already inflated or still present as a stub.
    boolean show3d = factory.show3dBadge && video.is3d
        && ((badge3dView != null) || (itemView.findViewById(R.id.badge_3d_stub) != null));
    if (factory.show3dBadge) {
      if (show3d) {
        badge3dView = inflateBadgeStub(badge3dView, R.id.badge_3d_stub);
        if (badge3dView != null) {
          badge3dView.setVisibility(View.VISIBLE);
        }
      } else if (badge3dView != null) {
        badge3dView.setVisibility(View.GONE);
      }
    }

    if (factory.showHdBadge) {
      if (hdBadgeView == null) {
        hdBadgeView = itemView.findViewById(R.id.badge_hd);
      }
      if (hdBadgeView != null) {
        // The HD badge yields to the 3D badge: a video that is both 3D and HD shows only the 3D
        // one.
        if (video.isHd && factory.hdEnabled && !show3d) {
          hdBadgeView.setVisibility(View.VISIBLE);
        } else {
          hdBadgeView.setVisibility(View.GONE);
        }
      }
    }

    if (factory.showMusicBadge) {
      // Hidden first, then shown again below only if this video's id is in the shared music set.
      if (musicBadgeView != null) {
        musicBadgeView.setVisibility(View.GONE);
      }
      if ((musicBadgeView != null || itemView.findViewById(R.id.badge_music_stub) != null)
          && factory.musicVideoIds.contains(video.id)) {
        musicBadgeView = inflateBadgeStub(musicBadgeView, R.id.badge_music_stub);
        musicBadgeView.setVisibility(View.VISIBLE);
      }
    }

    if (factory.showPrefetchedBadge) {
      boolean prefetched = false;
      if (factory.prefetchManager != null) {
        Transfer.Status status = factory.prefetchManager.getStatus(video.id);
        // A status counts when it exists, is not FAILED, and is either COMPLETED or any other
        // value while the manager is active; for example, a non-completed status with an inactive
        // manager gets no badge.
        if (status != null && status != Transfer.Status.FAILED
            && (status == Transfer.Status.COMPLETED || factory.prefetchManager.isActive())) {
          prefetched = true;
          prefetchedBadgeView = inflateBadgeStub(prefetchedBadgeView, R.id.badge_prefetched_stub);
          if (prefetchedBadgeView != null) {
            // Completed transfers show the done icon and others the progress icon, each in the
            // dark or light variant chosen by the theme.
            prefetchedBadgeView.setImageResource(status == Transfer.Status.COMPLETED
                ? (factory.darkTheme ? R.drawable.ic_preload_done_dark
                    : R.drawable.ic_preload_done_light) : (factory.darkTheme
                    ? R.drawable.ic_preload_progress_dark : R.drawable.ic_preload_progress_light));
          }
        }
      }

      // Only a badge inflated at some point needs hiding; a stub that was never inflated stays
      // invisible on its own.
      if (prefetchedBadgeView != null) {
        prefetchedBadgeView.setVisibility(prefetched ? View.VISIBLE : View.GONE);
      }
    }

    return itemView;
  }

  public VideoBadgeRenderer(BadgeRendererFactory badgeRendererFactory, View itemView) {
    this.factory = badgeRendererFactory;
    this.itemView = itemView;
  }

  /**
   * Returns badgeView if it is not null. Otherwise inflates the stub with the given id and returns
   * the inflated view, or null if there is no such stub.
   * 
   * @param badgeView the badge view to return if not null
   * @param stubId the resource id of the badge's stub
   */
  private ImageView inflateBadgeStub(ImageView badgeView, int stubId) {
    // After inflation the stub leaves the view hierarchy, which is why callers pass the cached
    // inflated view back in on later binds.
    if (badgeView == null) {
      ViewStub badgeStub = (ViewStub) itemView.findViewById(stubId);
      return badgeStub == null ? null : (ImageView) badgeStub.inflate();
    }
    return badgeView;
  }

}
