/*
 * Runs two Playable requests under one shared lock and presents them to a parent TreeNode2 as a
 * single request. start launches only fullRequest. A failure reported through moveChild by
 * anything other than thumbRequest marks the full request failed and starts thumbRequest. Success,
 * and a final thumbnail failure, are passed up to the parent. Both request fields are assigned
 * from outside and must be set before start, pause, clear, canMergeWith or isStarted run.
 */
package com.rallevex.recgo;

/**
 * Coordinates a primary request with a fallback request that is only started once the primary request fails.
 */
public final class ThumbnailCoordinator implements TreeNode2, Playable {
  private static final int STATE_RUNNING = 1;
  private static final int STATE_PAUSED = 2;
  private static final int STATE_CLEARED = 3;
  private static final int STATE_SUCCESS = 4;
  private static final int STATE_FAILED = 5;

  public volatile Playable fullRequest;
  public volatile Playable thumbRequest;

  /**
   * Both states begin at STATE_CLEARED, so isFinished is true before start and again after clear.
   */
  public int fullState = STATE_CLEARED;
  public int thumbState = STATE_CLEARED;

  public final Object requestLock;
  public final TreeNode2 parent;


  public ThumbnailCoordinator(Object requestLock, TreeNode2 parent) {
    this.requestLock = requestLock;
    this.parent = parent;
  }

  @Override
  public void onRequestSuccess(Playable completed) {
    synchronized (requestLock) {
      // The parent is told of success even when completed matches neither request.
      if (completed.equals(fullRequest)) {
        fullState = STATE_SUCCESS;
      } else if (completed.equals(thumbRequest)) {
        thumbState = STATE_SUCCESS;
      }

      if (parent != null) {
        parent.onRequestSuccess(this);
      }
    }
  }

  @Override
  public boolean canMergeWith(Playable previous) {
    if (previous instanceof ThumbnailCoordinator) {
      ThumbnailCoordinator other = (ThumbnailCoordinator) previous;
      return fullRequest.canMergeWith(other.fullRequest)
          && thumbRequest.canMergeWith(other.thumbRequest);
    }
    return false;
  }

  @Override
  public void start() {
    synchronized (requestLock) {
      if (fullState != STATE_RUNNING) {
        fullState = STATE_RUNNING;
        fullRequest.start();
      }
    }
  }

  // When the primary request fails, the fallback request is started.
  @Override
  public void moveChild(Playable request) {
    synchronized (requestLock) {
      // A thumbnail failure is final and goes to the parent; a failure reported by any other
      // request counts as the full request failing.
      if (request.equals(thumbRequest)) {
        thumbState = STATE_FAILED;
        if (parent != null) {
          parent.moveChild(this);
        }
      } else {
        fullState = STATE_FAILED;
        if (thumbState != STATE_RUNNING) {
          thumbState = STATE_RUNNING;
          thumbRequest.start();
        }
      }
    }
  }

  @Override
  public boolean removeChild(Playable child) {
    synchronized (requestLock) {
      // Only the full request can be removed, and only if the parent, when there is one, agrees.
      return (parent == null || parent.removeChild(this)) && child.equals(fullRequest);
    }
  }

  @Override
  public boolean addChild(Playable child) {
    synchronized (requestLock) {
      // The child is not checked; only the parent's answer matters.
      return parent == null || parent.addChild(this);
    }
  }

  @Override
  public boolean hasChild(Playable child) {
    synchronized (requestLock) {
      // Before the full request fails, only it counts. After that only thumbRequest counts, and
      // only once it has succeeded or failed.
      return (parent == null || parent.hasChild(this)) && (
          fullState != STATE_FAILED
              ? child.equals(fullRequest)
              : child.equals(thumbRequest) && (thumbState == STATE_SUCCESS
                  || thumbState == STATE_FAILED));
    }
  }

  @Override
  public TreeNode2 getRoot() {
    synchronized (requestLock) {
      return parent != null ? parent.getRoot() : this;
    }
  }

  @Override
  public void pause() {
    synchronized (requestLock) {
      if (fullState == STATE_RUNNING) {
        fullState = STATE_PAUSED;
        fullRequest.pause();
      }

      if (thumbState == STATE_RUNNING) {
        thumbState = STATE_PAUSED;
        thumbRequest.pause();
      }
    }
  }

  @Override
  public void clear() {
    synchronized (requestLock) {
      fullState = STATE_CLEARED;
      fullRequest.clear();

      // fullRequest is always cleared; thumbRequest is cleared only if its state is not already
      // cleared.
      if (thumbState != STATE_CLEARED) {
        thumbState = STATE_CLEARED;
        thumbRequest.clear();
      }
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (requestLock) {
      return fullState == STATE_RUNNING || thumbState == STATE_RUNNING;
    }
  }

  @Override
  public boolean isStarted() {
    synchronized (requestLock) {
      // Asks the requests themselves, not the local states, so the answer reflects what they
      // report.
      return fullRequest.isStarted() || thumbRequest.isStarted();
    }
  }

  @Override
  public boolean isFinished() {
    synchronized (requestLock) {
      return fullState == STATE_CLEARED && thumbState == STATE_CLEARED;
    }
  }

  @Override
  public boolean isReversed() {
    synchronized (requestLock) {
      // True once either request has succeeded.
      return fullState == STATE_SUCCESS || thumbState == STATE_SUCCESS;
    }
  }
}
