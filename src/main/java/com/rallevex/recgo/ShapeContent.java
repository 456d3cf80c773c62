/*
 * Provides the path for an animated shape layer. It takes the name, hidden flag and keyframes from
 * ShapeData, registers a ShapePathAnimation with the SessionCallback, and listens for its updates.
 * Any change clears pathValid and invalidates the drawable, and getPath rebuilds the path lazily
 * from the current animation value. setContents feeds the rebuild: mode-1 TrimPath entries go into
 * the trim group, and SessionImpl entries become the animation's modifiers.
 */
package com.rallevex.recgo;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapeContent implements PathSource, AnimationUpdateListener2, TaskHandle
{
    public final Path path;
    
    /**
     * Cache flag. While true and no value callback is set, getPath returns path unchanged.
     */
    public boolean pathValid;

    public final SessionRequest drawable;
    
    public final String name;
    
    public final ShapePathAnimation shapeAnimation;
    
    public final TrimPathGroup pathMerger;
    
    public final boolean hidden;

    public ShapeContent(SessionRequest p1, SessionCallback p2, ShapeData p3)
    {
        this.path = new Path();
        // Collects the trim paths that getPath applies to each rebuilt path.
        this.pathMerger = new TrimPathGroup(1);
        this.name = p3.name;
        this.hidden = p3.hidden;
        this.drawable = p1;
        AudioRecorder mainThread = p3.shape;
        // The shape's items must be a List, as the cast requires.
        this.shapeAnimation = new ShapePathAnimation((List) mainThread.items);
        // Registering with the SessionCallback and then listening here makes every animation
        // update reach onValueChanged.
        p2.addAnimation(this.shapeAnimation);
        this.shapeAnimation.addUpdateListener(this);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void onValueChanged()
    {
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter)
    {
        ArrayList cwList = null;

        int i = 0;

        ArrayList p2ArrayList = (ArrayList) contentsBefore;

        // contentsBefore must be an ArrayList or this cast throws. contentsAfter is not used.
        while (i < p2ArrayList.size()) {
            ChangeListener content = (ChangeListener) p2ArrayList.get(i);
            TrimPath composite;
            // Only TrimPath entries with mode 1 join the group. They are also listened to, so a
            // change in a trim invalidates the cached path.
            if (content instanceof TrimPath && (composite = (TrimPath) content).mode == 1) {
                TrimPathGroup group = this.pathMerger;
                group.contents.add(composite);
                composite.addListener(this);
            }
            else if (content instanceof SessionImpl) {
                // The list is created lazily, so with no SessionImpl entries modifiers is set to
                // null, replacing any earlier list.
                if (cwList == null) {
                    cwList = new ArrayList();
                }
                SessionImpl cw = (SessionImpl) content;
                cw.animation.addUpdateListener(this);
                cwList.add(cw);
            }
            i++;
        }

        this.shapeAnimation.modifiers = cwList;
    }

    @Override
    public final Path getPath()
    {
        boolean val = this.pathValid;

        AnimationBase animation = shapeAnimation;

        Path path = this.path;

        // With a value callback set, the path is rebuilt on every call even when pathValid is
        // true.
        if (val && animation.valueCallback == null)
        {
            return path;
        }
        else {
            path.reset();
            // A hidden shape yields an empty path, which is then cached as valid.
            if (this.hidden) {
                this.pathValid = true;
                return path;
            }
            else {
                Path animatedPath = (Path) animation.getValue();
                // With no animated value, the empty reset path is returned without marking it
                // valid, so the next call tries again.
                if (animatedPath == null) {
                    return path;
                }
                path.set(animatedPath);
                path.setFillType(Path.FillType.EVEN_ODD);
                // Trims are applied to the copy held in path, leaving the animation's own Path
                // untouched.
                this.pathMerger.transformPath(path);
                this.pathValid = true;
                return path;
            }
        }
    }

    @Override
    public final void resolveKeyPath(ContentKeyPath P0, int P1, ArrayList P2, ContentKeyPath P3)
    {
        PathUtils2.appendMatch(P0, P1, P2, P3, this);
    }


    @Override
    public final void addValueCallback(PropertyValueCallback p1, Object p2)
    {
        // Only the PropertyKeys.emptyPath key, compared by identity, installs the callback. Every
        // other key is ignored.
        if (p2 == PropertyKeys.emptyPath) {
            this.shapeAnimation.setValueCallback(p1);
        }
    }
}
