/*
 * Parses a WebVTT text into three parallel lists, where index i of starts, ends and cues holds one
 * cue's start, end in milliseconds and text. Each update scans them for the position. setTrack and
 * clear replace the lists, while update only reads them, and a null or empty cue hides the text
 * view.
 */
package com.google.android.youtube.core.player.overlay;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.androud.youtube.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the captions of a WebVTT track at the bottom of the player, the cue of the playback
 * position at a time.
 */
public final class DefaultSubtitlesOverlay extends FrameLayout implements Overlay {

  private final TextView text;
  private final List starts = new ArrayList();
  private final List ends = new ArrayList();
  private final List cues = new ArrayList();

  public DefaultSubtitlesOverlay(Context context) {
    super(context);
    text = new TextView(context);
    text.setTextColor(Color.WHITE);
    text.setBackgroundColor(0xCC000000);
    text.setGravity(Gravity.CENTER);
    text.setPadding(8, 4, 8, 4);
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.player_subtitles_margin);
    addView(text, params);
    clear();
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Takes the cues of a track, e.g. "00:00:04.000 --> 00:00:09.000" followed by its text lines.
   */
  public void setTrack(String vtt) {
    clear();
    // Carriage returns are dropped so that CRLF files split into the same lines as LF files.
    String[] lines = vtt.replace("\r", "").split("\n");
    for (int i = 0; i < lines.length; i++) {
      String[] times = lines[i].split(" --> ");
      // Only lines with exactly one " --> " count as timings, and other lines, such as the header
      // or cue identifiers, are skipped.
      if (times.length == 2) {
        StringBuilder cue = new StringBuilder();
        // Takes the following lines, up to a blank one or the end, as the cue's text joined by
        // newlines, and ++i moves past them so they aren't read again as timings.
        while (i + 1 < lines.length && lines[i + 1].trim().length() > 0) {
          cue.append(cue.length() > 0 ? "\n" : "").append(lines[++i].trim());
        }
        // A malformed time throws NumberFormatException out of setTrack, and the cues parsed
        // before it stay.
        starts.add(parseTime(times[0].trim()));
        // Settings after the end time are cut off, e.g. "00:00:09.000 align:start" gives 9000.
        ends.add(parseTime(times[1].trim().split(" ")[0]));
        cues.add(cue.toString());
      }
    }
  }

  /**
   * Shows the cue at the position, if any.
   */
  public void update(int positionMillis) {
    String cue = null;
    // Among overlapping cues the first in track order wins, and a position equal to a cue's end
    // lies outside that cue.
    for (int i = 0; i < cues.size() && cue == null; i++) {
      if ((Integer) starts.get(i) <= positionMillis && positionMillis < (Integer) ends.get(i)) {
        cue = (String) cues.get(i);
      }
    }
    text.setText(cue);
    text.setVisibility(TextUtils.isEmpty(cue) ? GONE : VISIBLE);
  }

  public void clear() {
    starts.clear();
    ends.clear();
    cues.clear();
    // With no cues left, update(0) finds none and hides the text.
    update(0);
  }

  /**
   * "01:02.500" or "00:01:02.500" give 62500.
   */
  private static Integer parseTime(String time) {
    float seconds = 0;
    for (String part : time.split(":")) {
      seconds = seconds * 60 + Float.parseFloat(part);
    }
    return Integer.valueOf(Math.round(seconds * 1000));
  }
}
