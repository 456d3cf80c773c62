/*
 * Coordinates a thumbnail request and a full request behind one request interface. It starts,
 * pauses and clears them together and answers parent queries mostly from the full request's state.
 * Every state change happens under the lock passed in, and several calls first consult or notify
 * the optional parent, so a chain of coordinators acts together. State codes are plain ints: 3 is
 * the initial value and the one clear restores, start sets 1, pause sets 2, setParent sets 4 and
 * moveChild sets 5.
 */
package com.rallevex.recgo;

public final class ThumbnailRequestCoordinator implements TreeNode2, Playable
{
    public boolean isBeginning;
    /**
     * fullRequest and thumbRequest are used without null checks in clear, pause, start and
     * isStarted, so both must be assigned before those run.
     */
    public volatile ImageRequest fullRequest;
    public int fullState = 3;
    public final Object lock;
    public final TreeNode2 parent;
    public volatile Playable thumbRequest;
    public int thumbState = 3;
    
    public ThumbnailRequestCoordinator(final Object lock, final TreeNode2 parent) {
        this.lock = lock;
        this.parent = parent;
    }
    
    /**
     * Resets both state codes to 3 before clearing the requests, so isFinished reports true
     * afterwards.
     */
    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.isBeginning = false;
            this.fullState = 3;
            this.thumbState = 3;
            this.thumbRequest.clear();
            this.fullRequest.clear();
        }
    }
    
    /**
     * With a parent, returns that parent's root, which walks up the chain; otherwise this
     * coordinator is the root.
     */
    @Override
    public final TreeNode2 getRoot() {
        synchronized (this.lock) {
            TreeNode2 treeNode;
            if (this.parent != null) {
                treeNode = this.parent.getRoot();
            }
            else {
                treeNode = this;
            }
            return treeNode;
        }
    }
    
    @Override
    public final boolean isRunning() {
        synchronized (this.lock) {
            return this.fullState == 1;
        }
    }
    
    /**
     * A request is paused only when ConfigHelpers.isSupportedMode rejects its current state, and
     * that request's state then becomes 2.
     */
    @Override
    public final void pause() {
        synchronized (this.lock) {
            if (!ConfigHelpers.isSupportedMode(this.thumbState)) {
                this.thumbState = 2;
                this.thumbRequest.pause();
            }
            if (!ConfigHelpers.isSupportedMode(this.fullState)) {
                this.fullState = 2;
                this.fullRequest.pause();
            }
        }
    }
    
    @Override
    public final boolean isStarted() {
        synchronized (this.lock) {
            return this.thumbRequest.isStarted() || this.fullRequest.isStarted();
        }
    }
    
    @Override
    public final boolean isFinished() {
        synchronized (this.lock) {
            return this.fullState == 3;
        }
    }
    
    @Override
    public final boolean isReversed() {
        synchronized (this.lock) {
            return this.fullState == 4;
        }
    }
    
    /**
     * Fails if the parent refuses this coordinator, or if the asking request is not the full
     * request while the full state is 4. Every other case succeeds, including the full request
     * itself.
     */
    @Override
    public final boolean addChild(final Playable playable) {
        synchronized (this.lock) {
            if (this.parent != null && !this.parent.addChild(this)) {
                return false;
            }
            if (!playable.equals(this.fullRequest) && this.fullState == 4) {
                return false;
            }
            return true;
        }
    }
    
    /**
     * Runs without the lock. Two coordinators merge only when their full requests match and their
     * thumbnail requests match, with two nulls counting as a match. Any other type never merges.
     */
    @Override
    public final boolean canMergeWith(final Playable playable) {
        if (playable instanceof ThumbnailRequestCoordinator) {
            final ThumbnailRequestCoordinator thumbnailRequestCoordinator = (ThumbnailRequestCoordinator)playable;
            int n;
            if ((this.fullRequest == null) ? (thumbnailRequestCoordinator.fullRequest == null) : this.fullRequest.canMergeWith(thumbnailRequestCoordinator.fullRequest)) {
                if ((this.thumbRequest == null) ? (thumbnailRequestCoordinator.thumbRequest == null) : this.thumbRequest.canMergeWith(thumbnailRequestCoordinator.thumbRequest)) {
                    n = 1;
                }
                else {
                    n = 0;
                }
            }
            else {
                n = 0;
            }
            return n != 0;
        }
        return false;
    }
    
    /**
     * Returns true only when the parent agrees, the request is the full request and the full state
     * is not 2. The thumbnail request always gets false.
     */
    @Override
    public final boolean removeChild(final Playable playable) {
        synchronized (this.lock) {
            if (this.parent != null && !this.parent.removeChild(this)) {
                return false;
            }
            if (playable.equals(this.fullRequest) && this.fullState != 2) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * An event from any request other than the thumbnail sets the full state to 4 and notifies the
     * parent. It also clears the thumbnail unless isSupportedMode accepts the thumbnail's state.
     * An event from the thumbnail only records 4 for it.
     */
    @Override
    public final void setParent(final Playable playable) {
        synchronized (this.lock) {
            if (!playable.equals(this.thumbRequest)) {
                this.fullState = 4;
                if (this.parent != null) {
                    this.parent.setParent(this);
                }
                if (!ConfigHelpers.isSupportedMode(this.thumbState)) {
                    this.thumbRequest.clear();
                }
            }
            else {
                this.thumbState = 4;
            }
        }
    }
    
    /**
     * Returns true only for the full request, and only when the parent agrees and neither request
     * has started.
     */
    @Override
    public final boolean hasChild(final Playable playable) {
        synchronized (this.lock) {
            if (this.parent != null && !this.parent.hasChild(this)) {
                return false;
            }
            if (!playable.equals(this.fullRequest) || this.isStarted()) {
                return false;
            }
            return true;
        }
    }
    
    /**
     * The thumbnail starts first unless the full state is 4. Each request starts only if its state
     * is not already 1, so a repeated start call does nothing.
     */
    @Override
    public final void start() {
        synchronized (this.lock) {
            this.isBeginning = true;
            try {
                if (this.fullState != 4) {
                    if (this.thumbState != 1) {
                        this.thumbState = 1;
                        this.thumbRequest.start();
                    }
                }
                // isBeginning is rechecked because synchronized locks are reentrant: a clear
                // reached from inside thumbRequest.start on this thread resets it to false and
                // skips starting the full request. The finally block resets it even when a start
                // throws.
                if (this.isBeginning && this.fullState != 1) {
                    this.fullState = 1;
                    this.fullRequest.start();
                }
            }
            finally {
                this.isBeginning = false;
            }
        }
    }
    
    /**
     * Only an event from the full request is passed on to the parent; a thumbnail's 5 stays local.
     */
    @Override
    public final void moveChild(final Playable playable) {
        synchronized (this.lock) {
            if (playable.equals(this.fullRequest)) {
                this.fullState = 5;
                if (this.parent != null) {
                    this.parent.moveChild(this);
                }
            }
            else {
                this.thumbState = 5;
            }
        }
    }
}
