/*
 * Animates ColorRecyclerView item changes in two steps. animateAdd, animateRemove, animateMove and
 * animateChange only set each view's starting state and queue the holder in a pending list.
 * runPendingAnimations then starts removals first, then moves and changes together, then
 * additions, and delays each later step by the earlier steps' durations. Queued batches and
 * started holders stay in shared lists until their end listeners run, and each listener calls
 * dispatchFinishedWhenIdle so the overall finish is reported once every list is empty.
 * endAnimation and endAnimations end this early by snapping views to their final state.
 */
package com.calvofen.support.widget;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.view.View;
import android.view.ViewPropertyAnimator;

import color.support.v4.view.ViewCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DefaultItemAnimator extends ColorRecyclerView.ItemAnimator {
  /**
   * Filled by the animate* methods and emptied by runPendingAnimations, so between those calls
   * they hold work not yet started.
   */
  private ArrayList<ColorRecyclerView.ViewHolder> pendingRemovals;
  private ArrayList<ColorRecyclerView.ViewHolder> pendingAdditions;
  private ArrayList<MoveInfo> pendingMoves;
  private ArrayList<ChangeInfo> pendingChanges;
  /**
   * Each entry is one batch copied out of a pending list whose runnable has not finished yet. The
   * runnable removes its batch after starting the animations, so a non-empty list means a delayed
   * batch is still waiting.
   */
  private ArrayList<ArrayList<ColorRecyclerView.ViewHolder>> additionsList;
  private ArrayList<ArrayList<MoveInfo>> movesList;
  private ArrayList<ArrayList<ChangeInfo>> changesList;
  /**
   * Holders whose view animation has started. A holder is removed in its end listener or by
   * endAnimation, and isRunning reads these lists.
   */
  ArrayList<ColorRecyclerView.ViewHolder> addAnimations;
  ArrayList<ColorRecyclerView.ViewHolder> moveAnimations;
  ArrayList<ColorRecyclerView.ViewHolder> removeAnimations;
  ArrayList<ColorRecyclerView.ViewHolder> changeAnimations;

  public DefaultItemAnimator() {
    pendingRemovals = new ArrayList<>();
    pendingAdditions = new ArrayList<>();
    pendingMoves = new ArrayList<>();
    pendingChanges = new ArrayList<>();
    additionsList = new ArrayList<>();
    movesList = new ArrayList<>();
    changesList = new ArrayList<>();
    addAnimations = new ArrayList<>();
    moveAnimations = new ArrayList<>();
    removeAnimations = new ArrayList<>();
    changeAnimations = new ArrayList<>();
  }

  @Override
  public final void runPendingAnimations() {
    // The flags are read before any pending list is cleared, because the later steps use them to
    // choose their delays.
    int removalsPending = !pendingRemovals.isEmpty() ? 1 : 0,
        movesPending = !pendingMoves.isEmpty() ? 1 : 0,
        changesPending = !pendingChanges.isEmpty() ? 1 : 0,
        additionsPending = !pendingAdditions.isEmpty() ? 1 : 0;
    if (removalsPending == 0 && movesPending == 0 && additionsPending == 0 && changesPending == 0)
      return;
    for (Iterator<ColorRecyclerView.ViewHolder> iterator = pendingRemovals.iterator();
        iterator.hasNext(); ) {
      final ColorRecyclerView.ViewHolder holder = iterator.next();
      View view = holder.itemView;
      // View.animate returns the view's one shared ViewPropertyAnimator, so this listener replaces
      // any listener set earlier on that view.
      final ViewPropertyAnimator animator = view.animate();
      animator
          .setDuration(getRemoveDuration())
          .alpha(0.0f)
          .setListener(
              new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                  // Clearing the listener first keeps it from firing again for a later animation
                  // on the same shared animator.
                  animator.setListener(null);
                  // The removed view is faded to 0 and is reset to alpha 1 here so it is not left
                  // invisible when it is used again.
                  view.setAlpha(1);
                  dispatchRemoveFinished(holder);
                  removeAnimations.remove(holder);
                  dispatchFinishedWhenIdle();
                }
              })
          .start();
      removeAnimations.add(holder);
    }
    // Every removal has started by now, so the queue is emptied before moves and changes are
    // handled.
    pendingRemovals.clear();
    if (movesPending != 0) {
      // Copying into a separate batch lets animateMove calls made during the delay queue new moves
      // in pendingMoves without touching this batch.
      final ArrayList<MoveInfo> moves = new ArrayList<>();
      moves.addAll(pendingMoves);
      movesList.add(moves);
      pendingMoves.clear();
      Runnable mover =
          new Runnable() {
            @Override
            public void run() {
              for (Iterator<MoveInfo> iterator = moves.iterator(); iterator.hasNext(); ) {
                MoveInfo moveInfo = iterator.next();
                final ColorRecyclerView.ViewHolder holder = moveInfo.viewHolder;
                final View view = holder.itemView;
                final int fromX = moveInfo.fromX,
                    fromY = moveInfo.fromY,
                    toX = moveInfo.toX,
                    toY = moveInfo.toY;
                // animateMove already shifted the view by -delta, so animating the translation
                // back to 0 slides it from its old place to its new one. For example, fromX 100
                // and toX 160 give deltaX 60, so the view starts at translationX -60 and ends at
                // 0.
                int deltaX = toX - fromX, deltaY = toY - fromY;
                // Only an axis that moved gets a target, so the other axis keeps its translation.
                if (deltaX != 0) {
                  view.animate().translationX(0);
                }
                if (deltaY != 0) {
                  view.animate().translationY(0);
                }
                final ViewPropertyAnimator animation = view.animate();
                moveAnimations.add(holder);
                animation
                    .setDuration(getMoveDuration())
                    .setListener(
                        new AnimatorListener() {
                          public void onAnimationStart(Animator animator) {}

                          // The Animator end callback still follows a cancel and reports the
                          // finish. This only snaps the moved axes to their final place.
                          public void onAnimationCancel(Animator animator) {
                            if (deltaX != 0) {
                              view.setTranslationX(0);
                            }
                            if (deltaY != 0) {
                              view.setTranslationY(0);
                            }
                          }

                          public void onAnimationEnd(Animator animator) {
                            animation.setListener(null);
                            dispatchMoveFinished(holder);
                            moveAnimations.remove(holder);
                            dispatchFinishedWhenIdle();
                          }

                          public void onAnimationRepeat(Animator animator) {}
                        })
                    .start();
              }
              // Emptying the batch and dropping it from movesList lets isRunning fall to false
              // once the started animations end.
              moves.clear();
              movesList.remove(moves);
            }
          };
      // When removals run, the mover is posted with the remove duration as delay instead of being
      // run now. It is tied to the first queued move's view.
      if (removalsPending != 0) {
        // The batch is not empty because movesPending was set from a non-empty pendingMoves. Its
        // first view only hosts the post, so the moves begin once the removals have faded.
        View view = moves.get(0).viewHolder.itemView;
        ViewCompat.postOnAnimationDelayed(view, mover, getRemoveDuration());
      } else {
        mover.run();
      }
    }
    if (changesPending != 0) {
      final ArrayList<ChangeInfo> changes = new ArrayList<>();
      changes.addAll(pendingChanges);
      changesList.add(changes);
      pendingChanges.clear();
      Runnable changer =
          new Runnable() {
            @Override
            public void run() {
              for (Iterator<ChangeInfo> iterator = changes.iterator(); iterator.hasNext(); ) {
                final ChangeInfo change = iterator.next();
                // Either holder may be null: clearChangeHolder nulls a side when endAnimation
                // finishes it early.
                final View view = change.oldHolder != null ? change.oldHolder.itemView : null;
                final View newView;
                if (change.newHolder != null) {
                  newView = change.newHolder.itemView;
                } else {
                  newView = null;
                }
                if (view != null) {
                  final ViewPropertyAnimator oldViewAnim = view.animate().setDuration(getChangeDuration());
                  changeAnimations.add(change.oldHolder);
                  // The old view slides by the full change distance while fading to 0. For
                  // example, fromX 0 and toX 40 move it to translationX 40.
                  oldViewAnim.translationX(change.toX - change.fromX);
                  oldViewAnim.translationY(change.toY - change.fromY);
                  oldViewAnim
                      .alpha(0)
                      .setListener(
                          new AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {}

                            @Override
                            public void onAnimationCancel(Animator animator) {}

                            @Override
                            public void onAnimationRepeat(Animator animator) {}

                            @Override
                            public void onAnimationEnd(Animator animator) {
                              oldViewAnim.setListener(null);
                              // The old view is reset to alpha 1 and no translation so it is not
                              // left moved or hidden when it is used again.
                              view.setAlpha(1);
                              view.setTranslationX(0);
                              view.setTranslationY(0);
                              dispatchChangeFinished(change.oldHolder);
                              changeAnimations.remove(change.oldHolder);
                              dispatchFinishedWhenIdle();
                            }
                          })
                      .start();
                }
                if (newView != null) {
                  // animateChange left the new view at -delta with alpha 0, so it slides into
                  // place while fading in and crosses the outgoing view.
                  final ViewPropertyAnimator newViewAnimation = newView.animate();
                  changeAnimations.add(change.newHolder);
                  newViewAnimation
                      .translationX(0)
                      .translationY(0)
                      .setDuration(getChangeDuration())
                      .alpha(1)
                      .setListener(
                          new AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {}

                            @Override
                            public void onAnimationCancel(Animator animator) {}

                            @Override
                            public void onAnimationRepeat(Animator animator) {}

                            @Override
                            public void onAnimationEnd(Animator animator) {
                              newViewAnimation.setListener(null);
                              newView.setAlpha(1);
                              newView.setTranslationX(0);
                              newView.setTranslationY(0);
                              dispatchChangeFinished(change.newHolder);
                              changeAnimations.remove(change.newHolder);
                              dispatchFinishedWhenIdle();
                            }
                          })
                      .start();
                }
              }
              changes.clear();
              changesList.remove(changes);
            }
          };
      if (removalsPending != 0) {
        // The first change's old view hosts the post. The delay equal to the remove duration
        // starts changes at the same time as moves.
        ColorRecyclerView.ViewHolder holder = changes.get(0).oldHolder;
        ViewCompat.postOnAnimationDelayed(holder.itemView, changer, getRemoveDuration());
      } else {
        changer.run();
      }
    }
    if (additionsPending != 0) {
      final ArrayList<ColorRecyclerView.ViewHolder> additions = new ArrayList<>();
      additions.addAll(pendingAdditions);
      additionsList.add(additions);
      pendingAdditions.clear();
      Runnable adder =
          new Runnable() {
            public void run() {
              for (Iterator<ColorRecyclerView.ViewHolder> iterator = additions.iterator();
                  iterator.hasNext(); ) {
                final ColorRecyclerView.ViewHolder holder = iterator.next();
                final View view = holder.itemView;
                final ViewPropertyAnimator animation = view.animate();
                addAnimations.add(holder);
                animation
                    .alpha(1)
                    .setDuration(getAddDuration())
                    .setListener(
                        new AnimatorListener() {
                          @Override
                          public void onAnimationStart(Animator animator) {}

                          @Override
                          public void onAnimationCancel(Animator animator) {
                            view.setAlpha(1);
                          }

                          @Override
                          public void onAnimationRepeat(Animator animator) {}

                          @Override
                          public void onAnimationEnd(Animator animator) {
                            animation.setListener(null);
                            dispatchAddFinished(holder);
                            addAnimations.remove(holder);
                            dispatchFinishedWhenIdle();
                          }
                        })
                    .start();
              }
              additions.clear();
              additionsList.remove(additions);
            }
          };
      // Additions wait for the removals and then for the longer of moves and changes, which run
      // side by side. For example, a remove of 120 and a move of 250 with no changes give a delay
      // of 370 ms.
      if (removalsPending != 0 || movesPending != 0 || changesPending != 0) {
        long removeDuration = removalsPending != 0 ? getRemoveDuration() : 0;
        long moveDuration = movesPending != 0 ? getMoveDuration() : 0;
        long changeDuration = changesPending != 0 ? getChangeDuration() : 0;
        // The first added view hosts the post. additionsPending guarantees that the batch is not
        // empty.
        ViewCompat.postOnAnimationDelayed(additions.get(0).itemView, adder,
            removeDuration + Math.max(moveDuration, changeDuration));
      } else {
        adder.run();
      }
    }
  }

  @Override
  public final boolean animateAdd(ColorRecyclerView.ViewHolder holder) {
    // Ending first makes any earlier animation of this holder report its finish before the new
    // start state is set. Alpha 0 is the state that the adder fades in from.
    endAnimation(holder);
    holder.itemView.setAlpha(0);
    pendingAdditions.add(holder);
    return true;
  }

  @Override
  public final boolean animateRemove(ColorRecyclerView.ViewHolder holder) {
    // The view is left as it is; the fade to 0 starts only in runPendingAnimations.
    endAnimation(holder);
    pendingRemovals.add(holder);
    return true;
  }

  @Override
  public final boolean animateMove(
      ColorRecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
    View view = holder.itemView;
    // Adding the current translation measures from where the view is drawn, so a move that breaks
    // into a running one starts there. For example, fromX 100 with translationX -20 gives 80. This
    // must come before endAnimation, which resets the translation to 0.
    fromX = (int) (fromX + holder.itemView.getTranslationX());
    fromY = (int) (fromY + holder.itemView.getTranslationY());
    endAnimation(holder);
    int deltaX = toX - fromX, deltaY = toY - fromY;
    // With no distance to travel, the move is reported finished at once and false marks that
    // nothing was queued.
    if (deltaX == 0 && deltaY == 0) {
      dispatchMoveFinished(holder);
      return false;
    }
    if (deltaX != 0) {
      // The view is pushed back by the distance so it still looks to be at the old spot until the
      // mover animates it to 0.
      view.setTranslationX(-deltaX);
    }
    if (deltaY != 0) {
      view.setTranslationY(-deltaY);
    }
    pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
    return true;
  }

  @Override
  public final boolean animateChange(
      ColorRecyclerView.ViewHolder oldHolder,
      ColorRecyclerView.ViewHolder newHolder,
      int fromX,
      int fromY,
      int toX,
      int toY) {
    // Translation and alpha are saved before endAnimation resets them and are restored afterwards,
    // so the old view starts from how it is drawn right now.
    float prevTranslationX = oldHolder.itemView.getTranslationX();
    float prevTranslationY = oldHolder.itemView.getTranslationY();
    float prevAlpha = oldHolder.itemView.getAlpha();
    endAnimation(oldHolder);
    // The old view's current translation is taken off the distance. For example, toX 200, fromX
    // 100 and a translation of 30 give deltaX 70, so the new view starts at -70.
    int deltaX = (int) (toX - fromX - prevTranslationX);
    int deltaY = (int) (toY - fromY - prevTranslationY);
    oldHolder.itemView.setTranslationX(prevTranslationX);
    oldHolder.itemView.setTranslationY(prevTranslationY);
    oldHolder.itemView.setAlpha(prevAlpha);
    // A null new holder only skips the setup; the change is queued with the old side alone.
    if (newHolder != null && newHolder.itemView != null) {
      endAnimation(newHolder);
      newHolder.itemView.setTranslationX(-deltaX);
      newHolder.itemView.setTranslationY(-deltaY);
      newHolder.itemView.setAlpha(0);
    }
    pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
    return true;
  }

  /**
   * Walking backwards keeps removals from skipping entries. An info is dropped only when both
   * holders are cleared, so a change whose other side is still live stays queued.
   */
  private void endChangeAnimationsFor(List<ChangeInfo> infos, ColorRecyclerView.ViewHolder item) {
    for (int i = infos.size() - 1; i >= 0; i--) {
      ChangeInfo changeInfo = infos.get(i);
      if (clearChangeHolder(changeInfo, item)) {
        if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
          infos.remove(changeInfo);
        }
      }
    }
  }

  private void endChangeAnimation(ChangeInfo info) {
    if (info.oldHolder != null) {
      clearChangeHolder(info, info.oldHolder);
    }
    if (info.newHolder != null) {
      clearChangeHolder(info, info.newHolder);
    }
  }

  /**
   * newHolder is checked first. False means the item belongs to neither side. Otherwise that side
   * is nulled, its view is snapped to the final state and the change finish is reported for that
   * item.
   */
  private boolean clearChangeHolder(ChangeInfo info, ColorRecyclerView.ViewHolder item) {
    if (info.newHolder == item) {
      info.newHolder = null;
    } else {
      if (info.oldHolder != item) {
        return false;
      } else {
        info.oldHolder = null;
      }
    }
    item.itemView.setAlpha(1);
    item.itemView.setTranslationX(0);
    item.itemView.setTranslationY(0);
    dispatchChangeFinished(item);
    return true;
  }

  @Override
  public final void endAnimation(ColorRecyclerView.ViewHolder item) {
    View view = item.itemView;
    // Cancelling halts any animation already started on the view. The checks below then finish, in
    // every queue, the work for this holder that has not started.
    view.animate().cancel();
    // A pending move has already shifted the view, so the translation is reset to 0, the new
    // position, before the move is reported finished.
    for (int i = pendingMoves.size() - 1; i >= 0; i--) {
      MoveInfo moveInfo = pendingMoves.get(i);
      if (moveInfo.viewHolder == item) {
        view.setTranslationY(0);
        view.setTranslationX(0);
        dispatchMoveFinished(item);
        pendingMoves.remove(i);
      }
    }
    endChangeAnimationsFor(pendingChanges, item);
    // List.remove returns true only if the holder was queued, so a finish is reported only for
    // real queued work.
    if (pendingRemovals.remove(item)) {
      view.setAlpha(1);
      dispatchRemoveFinished(item);
    }
    if (pendingAdditions.remove(item)) {
      view.setAlpha(1);
      dispatchAddFinished(item);
    }
    // These batches wait for a delayed runnable. An emptied batch is dropped so isRunning can
    // become false.
    for (int i = changesList.size() - 1; i >= 0; i--) {
      ArrayList<ChangeInfo> changes = changesList.get(i);
      endChangeAnimationsFor(changes, item);
      if (changes.isEmpty()) {
        changesList.remove(i);
      }
    }
    // Only the first matching move in each batch is finished. The break leaves just the inner
    // loop, so later batches are still searched.
    for (int i = movesList.size() - 1; i >= 0; i--) {
      ArrayList<MoveInfo> moves = movesList.get(i);
      for (int j = moves.size() - 1; j >= 0; j--) {
        MoveInfo moveInfo = moves.get(j);
        if (moveInfo.viewHolder == item) {
          view.setTranslationY(0);
          view.setTranslationX(0);
          dispatchMoveFinished(item);
          moves.remove(j);
          if (moves.isEmpty()) {
            movesList.remove(i);
          }
          break;
        }
      }
    }
    // An emptied addition batch is dropped as well, and its view gets alpha 1 just like a pending
    // addition.
    for (int i = additionsList.size() - 1; i >= 0; i--) {
      ArrayList<ColorRecyclerView.ViewHolder> additions = additionsList.get(i);
      if (additions.remove(item)) {
        view.setAlpha(1);
        dispatchAddFinished(item);
        if (additions.isEmpty()) {
          additionsList.remove(i);
        }
      }
    }
    // Removing a holder that is not in a list has no effect, so all four lists are cleared of this
    // holder whatever kind of animation it had.
    removeAnimations.remove(item);
    addAnimations.remove(item);
    changeAnimations.remove(item);
    moveAnimations.remove(item);
    dispatchFinishedWhenIdle();
  }

  @Override
  public final boolean isRunning() {
    // Reports true while any pending list, any started holder or any waiting batch remains. This
    // is the test dispatchFinishedWhenIdle uses.
    return !(pendingAdditions.isEmpty()
        && pendingChanges.isEmpty()
        && pendingMoves.isEmpty()
        && pendingRemovals.isEmpty()
        && moveAnimations.isEmpty()
        && removeAnimations.isEmpty()
        && addAnimations.isEmpty()
        && changeAnimations.isEmpty()
        && movesList.isEmpty()
        && additionsList.isEmpty()
        && changesList.isEmpty());
  }

  /**
   * Each end listener and endAnimation call this, so the overall finish is sent by whichever
   * finishes the last remaining work.
   */
  final void dispatchFinishedWhenIdle() {
    if (!isRunning()) {
      dispatchAnimationsFinished();
    }
  }

  @Override
  public final void endAnimations() {
    // Each pending list is walked backwards by index so the remove(i) calls do not shift entries
    // that have not been visited yet.
    for (int i = pendingMoves.size() - 1; i >= 0; i--) {
      MoveInfo moveInfo = pendingMoves.get(i);
      View view = moveInfo.viewHolder.itemView;
      view.setTranslationY(0);
      view.setTranslationX(0);
      dispatchMoveFinished(moveInfo.viewHolder);
      pendingMoves.remove(i);
    }
    for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
      ColorRecyclerView.ViewHolder item = pendingRemovals.get(i);
      dispatchRemoveFinished(item);
      pendingRemovals.remove(i);
    }
    for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
      ColorRecyclerView.ViewHolder item = pendingAdditions.get(i);
      item.itemView.setAlpha(1);
      dispatchAddFinished(item);
      pendingAdditions.remove(i);
    }
    for (int i = pendingChanges.size() - 1; i >= 0; i--) {
      ChangeInfo change = pendingChanges.get(i);
      endChangeAnimation(change);
    }
    pendingChanges.clear();
    // When nothing remains after the pending queues are cleared, this returns before reaching the
    // batch loops and the final dispatch.
    if (!isRunning()) {
      return;
    }
    // Moves in batches whose runnable has not run are snapped to their final place and reported
    // finished.
    for (int i = movesList.size() - 1; i >= 0; i--) {
      ArrayList<MoveInfo> moves = movesList.get(i);
      for (int j = moves.size() - 1; j >= 0; j--) {
        MoveInfo moveInfo = moves.get(j);
        View view = moveInfo.viewHolder.itemView;
        view.setTranslationY(0);
        view.setTranslationX(0);
        dispatchMoveFinished(moveInfo.viewHolder);
        moves.remove(j);
        if (moves.isEmpty()) {
          movesList.remove(moves);
        }
      }
    }
    for (int i = additionsList.size() - 1; i >= 0; i--) {
      ArrayList<ColorRecyclerView.ViewHolder> additions = additionsList.get(i);
      for (int j = additions.size() - 1; j >= 0; j--) {
        ColorRecyclerView.ViewHolder item = additions.get(j);
        item.itemView.setAlpha(1);
        dispatchAddFinished(item);
        additions.remove(j);
        if (additions.isEmpty()) {
          additionsList.remove(additions);
        }
      }
    }
    // Each waiting change is finished for both its old and new holder through endChangeAnimation.
    for (int i = changesList.size() - 1; i >= 0; i--) {
      ArrayList<ChangeInfo> changes = changesList.get(i);
      for (int j = changes.size() - 1; j >= 0; j--) {
        endChangeAnimation(changes.get(j));
        if (changes.isEmpty()) {
          changesList.remove(changes);
        }
      }
    }

    // When a cancel fires an end listener, that listener removes its holder from the list being
    // walked, and the backward index allows for this.
    cancelAnimations(removeAnimations);
    cancelAnimations(moveAnimations);
    cancelAnimations(addAnimations);
    cancelAnimations(changeAnimations);
    dispatchAnimationsFinished();
  }

  private static void cancelAnimations(List<ColorRecyclerView.ViewHolder> holders) {
    for (int i = holders.size() - 1; i >= 0; i--) {
      holders.get(i).itemView.animate().cancel();
    }
  }

  /**
   * Either holder can become null while queued, because each side is cleared on its own as it is
   * finished early.
   */
  static final class ChangeInfo {
    public ColorRecyclerView.ViewHolder oldHolder;
    public ColorRecyclerView.ViewHolder newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    /**
     * Coordinates stay 0 here. The six-argument constructor fills them in.
     */
    private ChangeInfo(ColorRecyclerView.ViewHolder oldHolder, ColorRecyclerView.ViewHolder newHolder) {
      this.oldHolder = oldHolder;
      this.newHolder = newHolder;
    }

    private ChangeInfo(ColorRecyclerView.ViewHolder oldHolder, ColorRecyclerView.ViewHolder newHolder,
        int fromX, int fromY, int toX, int toY) {
      this(oldHolder, newHolder);
      this.fromX = fromX;
      this.fromY = fromY;
      this.toX = toX;
      this.toY = toY;
    }

    @Override
    public String toString() {
      return "ChangeInfo{"
          + "oldHolder="
          + oldHolder
          + ", newHolder="
          + newHolder
          + ", fromX="
          + fromX
          + ", fromY="
          + fromY
          + ", toX="
          + toX
          + ", toY="
          + toY
          + '}';
    }
  }

  /**
   * fromX and fromY already include the view's translation, as measured in animateMove.
   */
  private static final class MoveInfo {
    public ColorRecyclerView.ViewHolder viewHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    private MoveInfo(ColorRecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
      this.viewHolder = holder;
      this.fromX = fromX;
      this.fromY = fromY;
      this.toX = toX;
      this.toY = toY;
    }
  }
}
