/*
 * Fits an image inside a padded view and keeps a crop rectangle over it that the user moves and
 * resizes by touch, reporting the crop in image pixels. setCropParameters stores the view size,
 * margin, handle tolerance, minimum size and image size, then calls computeCropLayout, which fits
 * the image, places a starting crop for the current cropShape and derives the view-to-image scale.
 * handleTouch takes press, move and release events: a press hit-tests the committed integer edges,
 * each move rebuilds the float cropRect from those edges plus the finger's offset since the press,
 * and a release copies cropRect back into the integer edges. After each layout and each move,
 * computeDisplayRect converts cropRect into displayLeft to displayHeight.
 */
package unnamed;

import java.util.Arrays;

/**
 * Crop rectangle over an image fitted into a view, driven by touch. Crop edges are held twice: the
 * integer fields as of the last release, and cropRect as the live float rectangle during a drag.
 * displayLeft to displayHeight give the crop in image pixels. The IntBox, FloatRect and
 * BitmapSize fields must be assigned before setCropParameters, which writes into them.
 */
public final class CropOverlay {
    /**
     * Hit-test result of the last press: a press clears all nine and sets at most one, and moves
     * read them to choose which sides follow the finger.
     */
    public boolean touchTop;
    public boolean touchRight;
    public boolean touchBottom;
    public boolean touchLeft;
    public boolean touchTopLeft;
    public boolean touchTopRight;
    public boolean touchBottomLeft;
    public boolean touchBottomRight;
    public boolean touchInside;

    /**
     * Half-width, in view pixels, of each handle band around a corner, an edge midpoint or the
     * crop border.
     */
    public int touchTolerance;

    /**
     * Press position, truncated to int; deltaX and deltaY are measured from it, so they are totals
     * for the whole gesture, not per-event steps.
     */
    public int touchDownX;
    public int touchDownY;

    /**
     * For shapes other than None, Square and Circle, a move overwrites deltaY with a value derived
     * from deltaX.
     */
    public int deltaX;
    public int deltaY;
    /**
     * Shared offset for Square and Circle corner drags, so both sides of the dragged corner move
     * by the same amount.
     */
    public int dominantDelta;

    /**
     * Floor on the crop size in view pixels; a move that would go below it pins the moving side
     * this far from the opposite side.
     */
    public int minCropWidth;
    public int minCropHeight;

    /**
     * Committed edges in view pixels. Moves add the total offset to these, so only
     * computeCropLayout and a release may write them.
     */
    public int cropLeft;
    public int cropRight;
    public int cropTop;
    public int cropBottom;

    /**
     * Size of the fitted image on screen, not of the crop: a Square crop over a non-square image
     * is smaller in one direction.
     */
    public int cropWidth;
    public int cropHeight;

    public int displayLeft;
    public int displayTop;
    public int displayWidth;
    public int displayHeight;

    /**
     * Margin kept on each side of the view around the fitted image.
     */
    public int padding;
    public int viewHeight;
    public int viewWidth;

    /**
     * On-screen origin of the fitted image box; topOffset starts at padding and grows by half the
     * spare height when the image is centred vertically.
     */
    public int topOffset;
    public int leftOffset;
    /**
     * Padded height the fitted box is centred in.
     */
    public int availableHeight;

    // Image pixels per on-screen pixel of the fitted image.
    public double scale;

    /**
     * True only after a None layout; computeDisplayRect then reports the whole image, and any move
     * clears it.
     */
    public boolean cropFillsImage;

    public FloatRect imageRect;
    /**
     * Live crop in view pixels; moves write it, a release copies it into the integer edges.
     */
    public FloatRect cropRect;

    /**
     * The fitted image's on-screen box, which whole-crop moves and free-shape side drags stay
     * inside.
     */
    public IntBox clipBounds;
    public IntBox imageBounds;

    /**
     * Limit for the Square, Circle and fixed-ratio corner drags.
     */
    public IntBox viewBounds;

    /**
     * Used as the image's pixel width and height: computeDisplayRect reports these for a
     * full-image crop and scale divides width by the fitted width.
     */
    public BitmapSize aspectRatio;

    /**
     * Compared against "None", "Square" and "Circle". Layout sends Circle and any other string
     * down the fixed-ratio paths, while moves treat Circle like Square.
     */
    public String cropShape;

    // Width over height of a crop whose shape is neither None nor Square (such as Circle).
    public static final double FIXED_RATIO = 1.0;

    public ListSummaryProvider listener;

    /**
     * Stores the layout inputs and lays the crop out afresh. The aspect pair acts as the image's
     * pixel size; padding, tolerance and minimum sizes are compared with touch and crop
     * coordinates, so they are view pixels.
     */
    public final void setCropParameters(int viewWidth, int viewHeight, int aspectWidth,
            int aspectHeight, int padding, int tolerance, int minWidth, int minHeight) {
        IntBox viewBounds = this.viewBounds;
        // Rejects non-positive sizes before any field is written, so a bad call logs a warning and
        // leaves the previous layout in place.
        if (viewWidth <= 0 || viewHeight <= 0 || aspectWidth <= 0 || aspectHeight <= 0) {
            CommonUtils.warn("Invalid crop dimensions");
            return;
        }
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.padding = padding;
        this.touchTolerance = tolerance;
        this.minCropWidth = minWidth;
        this.minCropHeight = minHeight;
        // Every setup resets the shape to Square, so another cropShape must be assigned after this
        // call and followed by computeCropLayout to take effect.
        this.cropShape = "Square";
        // All three boxes start as the whole view; computeCropLayout later narrows clipBounds to
        // the fitted image.
        IntBox imageBounds = this.imageBounds;
        imageBounds.left = 0;
        imageBounds.top = 0;
        imageBounds.width = viewWidth;
        imageBounds.height = viewHeight;
        IntBox clipBounds = this.clipBounds;
        clipBounds.left = 0;
        clipBounds.top = 0;
        clipBounds.width = viewWidth;
        clipBounds.height = viewHeight;
        viewBounds.left = 0;
        viewBounds.top = 0;
        viewBounds.width = viewWidth;
        viewBounds.height = viewHeight;
        // From here clipBounds and viewBounds refer to one object, so the clip box
        // computeCropLayout writes also becomes the limit that corner drags test against.
        this.clipBounds = viewBounds;
        BitmapSize aspectRatio = this.aspectRatio;
        aspectRatio.width = aspectWidth;
        aspectRatio.height = aspectHeight;
        // Any exception from layout, such as one caused by a null FloatRect field, surfaces as an
        // IllegalStateException with the original as its cause.
        try {
            computeCropLayout();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fits the image into the view minus padding on every side, keeping its proportions, and
     * places the starting crop inside that fitted box. The first split is on view orientation, the
     * second on image shape, and a third, where needed, on whether width or height limits the fit;
     * inside each, cropShape picks the full image, a square or a fixed-ratio crop. Results go to
     * cropWidth and cropHeight, the offsets, the integer edges, cropRect, clipBounds and scale.
     */
    public final void computeCropLayout() {
        BitmapSize ar = this.aspectRatio;
        int padding = this.padding;
        // Starts at the top margin; branches that centre vertically add half the spare height to
        // it.
        this.topOffset = padding;
        // Only a "None" layout below covers the whole image.
        this.cropFillsImage = false;
        FloatRect imageRect = this.imageRect;
        IntBox bounds = this.imageBounds;
        int boundsWidth = bounds.width;
        int boundsHeight = bounds.height;
        // imageRect spans imageBounds from the origin, refreshed on every layout.
        imageRect.left = 0.0F;
        imageRect.top = 0.0F;
        imageRect.right = boundsWidth;
        imageRect.bottom = boundsHeight;
        int viewHeight = this.viewHeight;
        int viewWidth = this.viewWidth;
        // Portrait view: the padded width is the tighter side, so most branches here fit the image
        // to it.
        if (viewHeight > viewWidth) {
            int availableWidth = viewWidth - padding * 2;
            // Uses the imageBounds height, which setCropParameters sets equal to the view height.
            int fitHeight = boundsHeight - padding * 2;
            this.availableHeight = fitHeight;
            double imageWidth = ar.width;
            double imageHeight = ar.height;
            double ratio = imageWidth / imageHeight;
            // Exact double comparison: only images whose width equals their height take this
            // branch; a 1000x1001 image goes to the portrait-image branch.
            if (ratio == 1.0) {
                this.cropWidth = availableWidth;
                // Example: view 1080x1920, padding 40, image 1000x1000 gives width 1000, height
                // (int)(1000 / 1000 * 1000) = 1000, top (1840 - 1000) / 2 + 40 = 460.
                int height = (int) (availableWidth / imageWidth * ar.height);
                this.cropHeight = height;
                int top = (int) ((availableHeight - height) / 2.0 + topOffset);
                topOffset = top;
                int left = this.padding;
                leftOffset = left;
                cropTop = top;
                cropBottom = top + height;
                cropLeft = left;
                // The square's side uses height on both axes, which equals the width for a square
                // image.
                cropRight = left + height;
            } else if (ratio > 1.0) {
                // Landscape image in a portrait view always fits by width. Example: 4000x3000 in
                // the same view gives width 1000, height (int)(1000 / 4000 * 3000) = 750,
                // topOffset (1840 - 750) / 2 + 40 = 585.
                this.cropWidth = availableWidth;
                this.cropHeight = (int) (availableWidth / imageWidth * ar.height);
                topOffset = (int) ((availableHeight - cropHeight) / 2.0 + topOffset);
                leftOffset = this.padding;
                // 0: free ("None"), 1: "Square", otherwise any other shape
                int shape = Arrays.asList("None", "Square").indexOf(cropShape);
                // "None" covers the whole fitted image and sets cropFillsImage, so the display
                // rect becomes the full image size. Each layout clears that flag first, and so
                // does a drag.
                if (shape == 0) {
                    cropTop = topOffset;
                    cropBottom = topOffset + cropHeight;
                    cropLeft = leftOffset;
                    cropRight = leftOffset + cropWidth;
                    cropFillsImage = true;
                } else if (shape == 1) {
                    // Square takes the fitted height, the shorter side here, and sits at the left
                    // of the box: in the example it spans 40 to 790 across and 585 to 1335 down.
                    cropTop = topOffset;
                    cropBottom = topOffset + cropHeight;
                    cropLeft = leftOffset;
                    cropRight = leftOffset + cropHeight;
                } else {
                    // Other shapes keep width over height at FIXED_RATIO: an image narrower than
                    // that ratio uses the full fitted width and derives the height, otherwise the
                    // full fitted height and derives the width. With FIXED_RATIO 1.0 the 4000x3000
                    // example takes the second arm and gets a 750x750 crop.
                    cropLeft = leftOffset;
                    cropTop = topOffset;
                    if (FIXED_RATIO > (double) ar.width / ar.height) {
                        cropBottom = (int) (cropWidth / FIXED_RATIO + cropTop);
                        cropRight = cropLeft + cropWidth;
                    } else {
                        cropBottom = cropTop + cropHeight;
                        cropRight = cropLeft + (int) (cropHeight * FIXED_RATIO);
                    }
                }
            } else {
                // Portrait image proportionally taller than the padded area fits by height.
                // Example: 1000x3000 in 1000x1840 of space: 3.0 >= 1.84, so height 1840 and width
                // (int)(1840 / 3000 * 1000) = 613.
                if (imageHeight / imageWidth >= (double) fitHeight / availableWidth) {
                    this.cropHeight = fitHeight;
                    this.cropWidth = (int) (fitHeight / imageHeight * ar.width);
                    // Centres across the full view width; in the example (1080 - 613) / 2 = 233.5
                    // truncates to 233. topOffset stays at padding because the image touches the
                    // top margin.
                    leftOffset = (int) ((this.viewWidth - cropWidth) / 2.0);
                    int shape = Arrays.asList("None", "Square").indexOf(cropShape);
                    if (shape == 0) {
                        cropTop = this.padding;
                        cropBottom = cropTop + cropHeight;
                        cropLeft = leftOffset;
                        cropRight = leftOffset + cropWidth;
                        cropFillsImage = true;
                    } else if (shape == 1) {
                        // Square side is cropWidth, the shorter side of a tall image, with its top
                        // at the margin.
                        cropTop = this.padding;
                        cropBottom = cropTop + cropWidth;
                        cropLeft = leftOffset;
                        cropRight = leftOffset + cropWidth;
                    } else {
                        cropLeft = leftOffset;
                        cropTop = this.padding;
                        if (FIXED_RATIO > (double) ar.width / ar.height) {
                            cropBottom = (int) (cropWidth / FIXED_RATIO + cropTop);
                            cropRight = cropLeft + cropWidth;
                        } else {
                            cropBottom = cropTop + cropHeight;
                            cropRight = cropLeft + (int) (cropHeight * FIXED_RATIO);
                        }
                    }
                } else {
                    // Portrait image wider, relative to its height, than the padded area: the
                    // width limits, as in the landscape-image case.
                    this.cropWidth = availableWidth;
                    this.cropHeight = (int) (availableWidth / imageWidth * ar.height);
                    topOffset = (int) ((availableHeight - cropHeight) / 2.0 + topOffset);
                    leftOffset = this.padding;
                    int shape = Arrays.asList("None", "Square").indexOf(cropShape);
                    if (shape == 0) {
                        cropTop = topOffset;
                        cropBottom = topOffset + cropHeight;
                        cropLeft = leftOffset;
                        cropRight = leftOffset + cropWidth;
                        cropFillsImage = true;
                    } else if (shape == 1) {
                        // Square side is cropWidth, placed at the top of the vertically centred
                        // box.
                        cropTop = topOffset;
                        cropBottom = topOffset + cropWidth;
                        cropLeft = leftOffset;
                        cropRight = leftOffset + cropWidth;
                    } else {
                        cropLeft = leftOffset;
                        cropTop = topOffset;
                        if (FIXED_RATIO > (double) ar.width / ar.height) {
                            cropRight = cropLeft + cropWidth;
                            cropBottom = (int) (cropWidth / FIXED_RATIO + cropTop);
                        } else {
                            cropRight = cropLeft + (int) (cropHeight * FIXED_RATIO);
                            cropBottom = cropTop + cropHeight;
                        }
                    }
                }
            }
        } else {
            // Landscape or square view: fitHeight comes from the view height and availableWidth
            // from the imageBounds width, which setCropParameters sets to the view width.
            int fitHeight = viewHeight - padding * 2;
            this.availableHeight = fitHeight;
            int availableWidth = boundsWidth - padding * 2;
            double imageWidth = ar.width;
            double imageHeight = ar.height;
            double ratio = imageWidth / imageHeight;
            // Square image fits by height. Example: view 1920x1080, padding 40, image 1000x1000
            // gives a 1000x1000 box at left (1920 - 1000) / 2 = 460, top 40.
            if (ratio == 1.0) {
                this.cropHeight = fitHeight;
                this.cropWidth = (int) (fitHeight / imageHeight * ar.width);
                int left = (int) ((bounds.width - cropWidth) / 2.0);
                leftOffset = left;
                cropTop = this.padding;
                cropBottom = cropTop + cropHeight;
                cropLeft = left;
                cropRight = left + cropHeight;
            } else if (imageHeight / imageWidth > 1.0) {
                this.cropHeight = fitHeight;
                this.cropWidth = (int) (fitHeight / imageHeight * ar.width);
                leftOffset = (int) ((bounds.width - cropWidth) / 2.0);
                int shape = Arrays.asList("None", "Square").indexOf(cropShape);
                if (shape == 0) {
                    // topOffset still equals padding here, since this branch never centres
                    // vertically.
                    cropTop = topOffset;
                    cropBottom = topOffset + cropHeight;
                    cropLeft = leftOffset;
                    cropRight = leftOffset + cropWidth;
                    cropFillsImage = true;
                } else if (shape == 1) {
                    // Square side is cropWidth, the shorter side of a portrait image.
                    cropTop = topOffset;
                    cropBottom = topOffset + cropWidth;
                    cropLeft = leftOffset;
                    cropRight = leftOffset + cropWidth;
                } else {
                    cropLeft = leftOffset;
                    cropTop = topOffset;
                    if (FIXED_RATIO > (double) ar.width / ar.height) {
                        cropRight = cropLeft + cropWidth;
                        cropBottom = (int) (cropWidth / FIXED_RATIO + cropTop);
                    } else {
                        cropRight = cropLeft + (int) (cropHeight * FIXED_RATIO);
                        cropBottom = cropTop + cropHeight;
                    }
                }
            } else {
                // Landscape image proportionally wider than the padded area fits by width.
                // Example: 4000x1000 in 1840x1000 of space: 4.0 > 1.84, so width 1840, height 460,
                // topOffset (1000 - 460) / 2 + 40 = 310.
                if (ratio > (double) availableWidth / fitHeight) {
                    this.cropWidth = availableWidth;
                    this.cropHeight = (int) (availableWidth / imageWidth * ar.height);
                    topOffset = (int) ((availableHeight - cropHeight) / 2.0 + topOffset);
                    leftOffset = this.padding;
                    int shape = Arrays.asList("None", "Square").indexOf(cropShape);
                    int left = leftOffset;
                    if (shape == 0) {
                        cropLeft = left;
                        cropTop = topOffset;
                        cropBottom = topOffset + cropHeight;
                        cropRight = left + cropWidth;
                        cropFillsImage = true;
                    } else if (shape == 1) {
                        // Square side is cropHeight, the shorter side, at the left of the box.
                        cropLeft = left;
                        cropTop = topOffset;
                        cropBottom = topOffset + cropHeight;
                        cropRight = left + cropHeight;
                    } else {
                        cropLeft = left;
                        cropTop = topOffset;
                        if (FIXED_RATIO > (double) ar.width / ar.height) {
                            cropBottom = (int) (cropWidth / FIXED_RATIO + cropTop);
                            cropRight = cropLeft + cropWidth;
                        } else {
                            cropBottom = cropTop + cropHeight;
                            cropRight = cropLeft + (int) (cropHeight * FIXED_RATIO);
                        }
                    }
                } else {
                    // Otherwise height limits and the box is centred horizontally. Example:
                    // 1600x1000 in the same space: 1.6 <= 1.84, so height 1000, width 1600, left
                    // (1920 - 1600) / 2 = 160.
                    this.cropHeight = fitHeight;
                    this.cropWidth = (int) (fitHeight / imageHeight * ar.width);
                    leftOffset = (int) ((bounds.width - cropWidth) / 2.0);
                    int shape = Arrays.asList("None", "Square").indexOf(cropShape);
                    if (shape == 0) {
                        cropTop = topOffset;
                        cropBottom = topOffset + cropHeight;
                        cropLeft = leftOffset;
                        cropRight = leftOffset + cropWidth;
                        cropFillsImage = true;
                    } else if (shape == 1) {
                        cropTop = topOffset;
                        cropBottom = topOffset + cropHeight;
                        cropLeft = leftOffset;
                        cropRight = leftOffset + cropHeight;
                    } else {
                        cropLeft = leftOffset;
                        cropTop = topOffset;
                        if (FIXED_RATIO > (double) ar.width / ar.height) {
                            cropBottom = (int) (cropWidth / FIXED_RATIO + cropTop);
                            cropRight = cropLeft + cropWidth;
                        } else {
                            cropBottom = cropTop + cropHeight;
                            cropRight = cropLeft + (int) (cropHeight * FIXED_RATIO);
                        }
                    }
                }
            }
        }
        // clipBounds becomes the fitted image's on-screen box; as it is the same object as
        // viewBounds, this also sets the corner-drag limits.
        IntBox clip = this.clipBounds;
        float clipLeft = (float) leftOffset;
        float clipTop = (float) topOffset;
        float clipWidth = (float) cropWidth;
        float clipHeight = (float) cropHeight;
        clip.left = (int) clipLeft;
        clip.top = (int) clipTop;
        clip.width = (int) clipWidth;
        clip.height = (int) clipHeight;
        // cropRect starts equal to the integer edges, so the first move rebuilds from a matching
        // pair.
        FloatRect rect = this.cropRect;
        float rectLeft = (float) cropLeft;
        float rectTop = (float) cropTop;
        float rectRight = (float) cropRight;
        float rectBottom = (float) cropBottom;
        rect.left = rectLeft;
        rect.top = rectTop;
        rect.right = rectRight;
        rect.bottom = rectBottom;
        // Image pixels per view pixel; the 4000x3000 example with a 1000-wide box gives 4.0.
        this.scale = ar.width / (double) this.clipBounds.width;
        // Must come after clipBounds and scale are set, since computeDisplayRect reads both.
        computeDisplayRect();
    }

    /**
     * Maps cropRect from view to image pixels by subtracting the fitted box's origin and
     * multiplying by scale. Left and top round down and width and height round up, so fractional
     * edges never shrink the reported size. With scale 4 and cropRect 40 to 790 by 585 to 1335
     * over a box at (40, 585), the result is 0, 0, 3000, 3000.
     */
    public final void computeDisplayRect() {
        FloatRect cropRect = this.cropRect;
        BitmapSize ar = this.aspectRatio;
        // A None layout reports the full image directly instead of scaling cropRect.
        if (this.cropFillsImage) {
            displayLeft = 0;
            displayTop = 0;
            displayWidth = (int) (double) ar.width;
            displayHeight = (int) (double) ar.height;
        } else {
            double offsetX = cropRect.left - clipBounds.left;
            displayLeft = (int) Math.floor(offsetX * this.scale);
            double offsetY = cropRect.top - clipBounds.top;
            displayTop = (int) Math.floor(offsetY * this.scale);
            double width = cropRect.right - cropRect.left;
            displayWidth = (int) Math.ceil(width * this.scale);
            double height = cropRect.bottom - cropRect.top;
            displayHeight = (int) Math.ceil(height * this.scale);
        }
        // Snap to the full image size when within a few pixels of it.
        double imageWidth = (double) ar.width;
        // Width within 5 image pixels of the image width snaps to it, e.g. 3997 for a 4000-wide
        // image becomes 4000; the test is strict, so a gap of exactly 5 stays. Left and top are
        // not adjusted.
        if (Math.abs(imageWidth - (double) displayWidth) < 5.0) {
            displayWidth = (int) (double) ar.width;
        }
        double imageHeight = (double) ar.height;
        if (Math.abs(imageHeight - (double) displayHeight) < 5.0) {
            displayHeight = (int) (double) ar.height;
        }
    }

    /**
     * Handles one pointer event in view coordinates. The list lookup turns action 0 into index 0
     * (press), 2 into 1 (move) and 1 into 2 (release); any other value gives -1 and returns with
     * no effect. The press picks one handle, each move rebuilds cropRect from the committed edges
     * plus the offset since the press, and the release commits cropRect into the integer edges.
     */
    public final void handleTouch(int action, float touchX, float touchY) {
        IntBox viewBounds = this.viewBounds;
        FloatRect cropRect = this.cropRect;
        int actionIndex = Arrays.asList(0, 2, 1).indexOf(action);

        if (actionIndex == 0) {
            // Clearing first means a press that hits no handle leaves every flag false, so the
            // moves that follow change no side until the next press.
            touchLeft = false;
            touchTop = false;
            touchRight = false;
            touchBottom = false;
            touchTopLeft = false;
            touchTopRight = false;
            touchBottomLeft = false;
            touchBottomRight = false;
            touchInside = false;
            int left = cropLeft;
            int tolerance = touchTolerance;
            // A press strictly inside the crop, clear of the handle bands, moves it.
            boolean inside = touchX >= left + tolerance && touchX < cropRight - tolerance
                    && touchY >= cropTop + tolerance && touchY < cropBottom - tolerance;
            // Left edge band. Within it only three spots count: the top-left corner, the middle of
            // the left edge (touchLeft) and the bottom-left corner; elsewhere along the band
            // nothing is set. Example: crop 100 to 500 by 200 to 600, tolerance 20: a press at
            // (110, 410) is within 20 of the middle y 400, so touchLeft.
            if (touchX >= left - tolerance && touchX <= left + tolerance) {
                int top = cropTop;
                // The top corner is tested first, so it wins where its band overlaps the others on
                // a short crop.
                if (touchY >= top - tolerance && touchY <= top + tolerance) {
                    touchTopLeft = true;
                } else {
                    double y = touchY;
                    int bottom = cropBottom;
                    double middleY = (top + bottom) / 2.0;
                    if (y >= middleY - tolerance) {
                        if (y <= middleY + tolerance) {
                            touchLeft = true;
                        } else if (touchY >= bottom - tolerance && touchY <= bottom + tolerance) {
                            touchBottomLeft = true;
                        }
                    } else if (touchY >= bottom - tolerance) {
                        touchBottomLeft = true;
                    }
                }
            } else {
                // Right edge band, hit-tested the same way as the left one.
                int right = cropRight;
                float rightEdge = right - tolerance;
                if (touchX >= rightEdge && touchX <= right + tolerance) {
                    int top = cropTop;
                    if (touchY >= top - tolerance && touchY <= top + tolerance) {
                        touchTopRight = true;
                    } else {
                        double y = touchY;
                        int bottom = cropBottom;
                        double middleY = (top + bottom) / 2.0;
                        if (y >= middleY - tolerance) {
                            if (y <= middleY + tolerance) {
                                touchRight = true;
                            } else if (touchY >= bottom - tolerance && touchY <= bottom + tolerance) {
                                touchBottomRight = true;
                            }
                        } else if (touchY >= bottom - tolerance) {
                            touchBottomRight = true;
                        }
                    }
                } else {
                    // Neither side band: only the middle of the top edge, the middle of the bottom
                    // edge or the interior can match. Every remaining path sets touchInside
                    // exactly when inside is true, so a press in the border bands away from a
                    // handle, or outside the crop, selects nothing.
                    double x = touchX;
                    double middleX = (right + left) / 2.0;
                    double bandStart = middleX - tolerance;
                    if (x >= bandStart) {
                        double bandEnd = middleX + tolerance;
                        if (x <= bandEnd) {
                            int top = cropTop;
                            if (touchY >= top - tolerance && touchY <= top + tolerance) {
                                touchTop = true;
                            } else {
                                if (x >= bandStart) {
                                    if (x <= bandEnd) {
                                        int bottom = cropBottom;
                                        float bottomEdge = bottom - tolerance;
                                        if (touchY >= bottomEdge && touchY <= bottom + tolerance) {
                                            touchBottom = true;
                                        } else if (inside) {
                                            touchInside = true;
                                        }
                                    } else if (inside) {
                                        touchInside = true;
                                    }
                                } else if (inside) {
                                    touchInside = true;
                                }
                            }
                        } else {
                            if (x >= bandStart) {
                                if (x <= bandEnd) {
                                    if (touchY < cropBottom - tolerance) {
                                        if (inside) {
                                            touchInside = true;
                                        }
                                    } else if (inside) {
                                        touchInside = true;
                                    }
                                } else if (inside) {
                                    touchInside = true;
                                }
                            } else if (inside) {
                                touchInside = true;
                            }
                        }
                    } else {
                        if (x >= bandStart) {
                            if (x <= middleX + tolerance) {
                                if (touchY < cropBottom - tolerance) {
                                    if (inside) {
                                        touchInside = true;
                                    }
                                } else if (inside) {
                                    touchInside = true;
                                }
                            } else if (inside) {
                                touchInside = true;
                            }
                        } else if (inside) {
                            touchInside = true;
                        }
                    }
                }
            }
            // Each move measures its offset from this point.
            touchDownX = (int) touchX;
            touchDownY = (int) touchY;
            return;
        }
        // Index 2 (action 1) commits; -1 just returns.
        if (actionIndex != 1) {
            if (actionIndex == 2) {
                // Commits the dragged rectangle as the new base, truncating toward zero (40.9
                // becomes 40), so the next press hit-tests and the next drag starts from these
                // edges.
                cropLeft = (int) cropRect.left;
                cropTop = (int) cropRect.top;
                cropRight = (int) cropRect.right;
                cropBottom = (int) cropRect.bottom;
            }
            return;
        }

        // Any move drops the full-image shortcut so computeDisplayRect scales cropRect instead.
        cropFillsImage = false;
        // Offsets from the press, not from the previous move, so every side below is rebuilt from
        // cropLeft to cropBottom, which must stay fixed until release.
        deltaX = (int) (touchX - touchDownX);
        deltaY = (int) (touchY - touchDownY);
        // Whole-crop move: both sides of each axis shift by the offset, then a side past
        // clipBounds is pulled back and its opposite side shifted by the same whole amount,
        // keeping the size. Example: clip left 40, cropLeft 100, cropRight 500, deltaX -80: left
        // 20 is below 40, so left becomes 40 and right 420 + 20 = 440.
        if (touchInside) {
            int dx = deltaX;
            float left = cropLeft + dx;
            cropRect.left = left;
            float right = cropRect.right = cropRight + dx;
            int dy = deltaY;
            float top = cropTop + dy;
            cropRect.top = top;
            float bottom = cropRect.bottom = cropBottom + dy;
            IntBox bounds = clipBounds;
            int boundsLeft = bounds.left;
            float minLeft = (float) boundsLeft;
            if (left < minLeft) {
                cropRect.left = minLeft;
                cropRect.right = right + (float) ((int) (minLeft - left));
            }
            int boundsTop = bounds.top;
            float minTop = (float) boundsTop;
            if (top < minTop) {
                cropRect.top = minTop;
                cropRect.bottom = bottom + (float) ((int) (minTop - top));
            }
            // Right and bottom are checked after left and top, reading the shifted values, so when
            // both sides of an axis overflow the right and bottom limits win.
            float currentRight = cropRect.right;
            float maxRight = (float) (boundsLeft + bounds.width);
            if (currentRight > maxRight) {
                cropRect.right = maxRight;
                cropRect.left -= (float) ((int) (currentRight - maxRight));
            }
            float currentBottom = cropRect.bottom;
            float maxBottom = (float) (boundsTop + bounds.height);
            if (currentBottom > maxBottom) {
                cropRect.bottom = maxBottom;
                cropRect.top -= (float) ((int) (currentBottom - maxBottom));
            }
        } else if (cropShape.equals("None")) {
            // Free shape: each flagged side moves on its own, a corner moving two. A side moves
            // only when its new position lies strictly inside clipBounds; otherwise it keeps its
            // value from the previous move rather than the boundary. A size below the minimum pins
            // the moving side at the minimum from the opposite side.
            if (touchLeft || touchTopLeft || touchBottomLeft) {
                int left = cropLeft;
                int dx = deltaX;
                // Example: cropLeft 100, cropRight 500, minCropWidth 100, deltaX 350: 500 - 450 =
                // 50 is under 100, so left is pinned at 400.
                if (left + dx > clipBounds.left) {
                    float leftVal = (float) (left + dx);
                    float rightVal = cropRect.right;
                    int minWidth = minCropWidth;
                    if (rightVal - leftVal >= (float) minWidth) {
                        cropRect.left = leftVal;
                    } else {
                        cropRect.left = rightVal - minWidth;
                    }
                }
            }
            if (touchTop || touchTopLeft || touchTopRight) {
                int top = cropTop;
                int dy = deltaY;
                if (top + dy > clipBounds.top) {
                    float topVal = (float) (top + dy);
                    float bottomVal = cropRect.bottom;
                    int minHeight = minCropHeight;
                    if (bottomVal - topVal >= (float) minHeight) {
                        cropRect.top = topVal;
                    } else {
                        cropRect.top = bottomVal - minHeight;
                    }
                }
            }
            if (touchRight || touchTopRight || touchBottomRight) {
                int right = cropRight;
                int dx = deltaX;
                IntBox bounds = clipBounds;
                if (right + dx < bounds.width + bounds.left) {
                    float rightVal = (float) (right + dx);
                    float leftVal = cropRect.left;
                    int minWidth = minCropWidth;
                    if (rightVal - leftVal >= (float) minWidth) {
                        cropRect.right = rightVal;
                    } else {
                        cropRect.right = leftVal + minWidth;
                    }
                }
            }
            if (touchBottom || touchBottomLeft || touchBottomRight) {
                int bottom = cropBottom;
                int dy = deltaY;
                IntBox bounds = clipBounds;
                if (bottom + dy < bounds.height + bounds.top) {
                    float bottomVal = (float) (bottom + dy);
                    float topVal = cropRect.top;
                    int minHeight = minCropHeight;
                    // Bottom needs strictly more than minCropHeight where the other sides accept
                    // equality; at exactly the minimum the else arm yields the same value.
                    if (bottomVal - topVal > (float) minHeight) {
                        cropRect.bottom = bottomVal;
                    } else {
                        cropRect.bottom = topVal + minHeight;
                    }
                }
            }
        } else if (cropShape.equals("Square") || cropShape.equals("Circle")) {
            // Square and Circle keep the crop square by moving both sides of a corner by one
            // shared offset, the larger-magnitude of deltaX and deltaY, ties going to deltaX. Edge
            // flags have no effect here.
            if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                dominantDelta = deltaX;
            } else {
                dominantDelta = deltaY;
            }
            // Left and top both move by the offset, so a negative offset grows the square. If
            // either minimum fails, both sides are pinned: with right 500, bottom 600, both minima
            // 100 and offset 350, left becomes 400 and top 500.
            if (touchTopLeft) {
                int left = cropLeft;
                int delta = dominantDelta;
                if (left + delta > viewBounds.left) {
                    int top = cropTop;
                    if (top + delta > clipBounds.top) {
                        int newTop = top + delta;
                        float leftVal = (float) (left + delta);
                        float rightVal = cropRect.right;
                        int minWidth = minCropWidth;
                        if (rightVal - leftVal >= (float) minWidth) {
                            float topVal = (float) newTop;
                            float bottomVal = cropRect.bottom;
                            int minHeight = minCropHeight;
                            if (bottomVal - topVal >= (float) minHeight) {
                                cropRect.left = leftVal;
                                cropRect.top = topVal;
                            } else {
                                cropRect.left = rightVal - minWidth;
                                cropRect.top = bottomVal - minHeight;
                            }
                        } else {
                            cropRect.left = rightVal - minWidth;
                            cropRect.top = cropRect.bottom - minCropHeight;
                        }
                    }
                }
            }
            // Top moves by the offset and right by its negation, so the square keeps its shape.
            // The sign comes from deltaY: deltaX 30 with deltaY -10 gives -30, raising the top and
            // moving the right out by 30. When deltaY is 0, 0.0 / 0.0 is NaN and casts to 0, so
            // the offset is 0.
            if (touchTopRight && deltaX != 0) {
                int dy = deltaY;
                int sign = (int) ((double) dy / (double) Math.abs(dy));
                if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                    dominantDelta = Math.abs(deltaX) * sign;
                } else {
                    dominantDelta = deltaY;
                }
                int top = cropTop;
                int delta = dominantDelta;
                if (top + delta > viewBounds.top) {
                    int right = cropRight;
                    if (right - delta < viewBounds.width + viewBounds.left) {
                        int newRight = right - delta;
                        float topVal = (float) (top + delta);
                        float bottomVal = cropRect.bottom;
                        int minHeight = minCropHeight;
                        // Only the height is checked; on failure top is pinned minCropHeight above
                        // bottom and right minCropWidth past left.
                        if (bottomVal - topVal >= (float) minHeight && bottomVal - topVal >= (float) minHeight) {
                            cropRect.top = topVal;
                            cropRect.right = newRight;
                        } else {
                            cropRect.top = bottomVal - minHeight;
                            cropRect.right = cropRect.left + minCropWidth;
                        }
                    }
                }
            }
            // Bottom moves by the offset and left by its negation, with the same sign rule and
            // NaN-to-0 case as the top-right corner: deltaX -40 with deltaY 10 gives 40, moving
            // bottom down and left out by 40.
            if (touchBottomLeft) {
                int dy = deltaY;
                int sign = (int) ((double) dy / (double) Math.abs(dy));
                if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                    dominantDelta = Math.abs(deltaX) * sign;
                } else {
                    dominantDelta = deltaY;
                }
                int bottom = cropBottom;
                int delta = dominantDelta;
                if (bottom + delta < viewBounds.height + viewBounds.top) {
                    int left = cropLeft;
                    if (left - delta > viewBounds.left) {
                        int newLeft = left - delta;
                        float bottomVal = (float) (bottom + delta);
                        float topVal = cropRect.top;
                        int minHeight = minCropHeight;
                        if (bottomVal - topVal > (float) minHeight) {
                            float leftVal = (float) newLeft;
                            float rightVal = cropRect.right;
                            int minWidth = minCropWidth;
                            if (rightVal - leftVal >= (float) minWidth) {
                                cropRect.bottom = bottomVal;
                                cropRect.left = leftVal;
                            } else {
                                cropRect.bottom = topVal + minHeight;
                                cropRect.left = rightVal - minWidth;
                            }
                        } else {
                            cropRect.bottom = topVal + minHeight;
                            cropRect.left = cropRect.right - minCropWidth;
                        }
                    }
                }
            }
            // Uses the offset chosen above, sign included, since a press sets at most one flag and
            // no other branch has replaced it; bottom and right both grow by it.
            if (touchBottomRight) {
                int bottom = cropBottom;
                int delta = dominantDelta;
                if (bottom + delta < viewBounds.height + viewBounds.top) {
                    int right = cropRight;
                    if (right + delta < viewBounds.width + viewBounds.left) {
                        int newRight = right + delta;
                        float bottomVal = (float) (bottom + delta);
                        float topVal = cropRect.top;
                        int minHeight = minCropHeight;
                        if (bottomVal - topVal > (float) minHeight) {
                            float rightVal = (float) newRight;
                            float leftVal = cropRect.left;
                            int minWidth = minCropWidth;
                            if (rightVal - leftVal >= (float) minWidth) {
                                cropRect.bottom = bottomVal;
                                cropRect.right = rightVal;
                            } else {
                                cropRect.bottom = topVal + minHeight;
                                cropRect.right = leftVal + minWidth;
                            }
                        } else {
                            cropRect.bottom = topVal + minHeight;
                            cropRect.right = cropRect.left + minCropWidth;
                        }
                    }
                }
            }
        } else {
            // Other shapes follow horizontal motion only: the vertical offset is deltaX /
            // FIXED_RATIO, truncated and written back to deltaY, and only corner flags act. Each
            // corner moves its vertical side so that width and height change in that ratio.
            int dx = deltaX;
            int derivedDelta = (int) ((double) dx / FIXED_RATIO);
            deltaY = derivedDelta;
            // Right moves by deltaX and top by the negated derived offset: dragging right by 30
            // with ratio 1.0 also raises the top by 30.
            if (touchTopRight) {
                int right = cropRight;
                if (dx + right < viewBounds.width + viewBounds.left) {
                    int top = cropTop;
                    if (top - derivedDelta > viewBounds.top) {
                        int newRight = right + deltaX;
                        float topVal = (float) (top - derivedDelta);
                        float bottomVal = cropRect.bottom;
                        int minHeight = minCropHeight;
                        if (bottomVal - topVal >= (float) minHeight && bottomVal - topVal >= (float) minHeight) {
                            cropRect.top = topVal;
                            cropRect.right = newRight;
                        } else {
                            cropRect.top = bottomVal - minHeight;
                            cropRect.right = cropRect.left + minCropWidth;
                        }
                    }
                }
            } else if (touchBottomRight) {
                int right = cropRight;
                if (dx + right < viewBounds.width + viewBounds.left) {
                    int bottom = cropBottom;
                    if (bottom + derivedDelta < viewBounds.height + viewBounds.top) {
                        int newRight = right + deltaX;
                        float bottomVal = (float) (bottom + derivedDelta);
                        float topVal = cropRect.top;
                        int minHeight = minCropHeight;
                        if (bottomVal - topVal > (float) minHeight) {
                            float rightVal = (float) newRight;
                            float leftVal = cropRect.left;
                            int minWidth = minCropWidth;
                            if (rightVal - leftVal >= (float) minWidth) {
                                cropRect.bottom = bottomVal;
                                cropRect.right = rightVal;
                            } else {
                                cropRect.bottom = topVal + minHeight;
                                cropRect.right = leftVal + minWidth;
                            }
                        } else {
                            cropRect.bottom = topVal + minHeight;
                            cropRect.right = cropRect.left + minCropWidth;
                        }
                    }
                }
            } else if (touchTopLeft) {
                // Left and top both move with deltaX, so dragging left enlarges the crop upward
                // too.
                int left = cropLeft;
                if (dx + left > viewBounds.left) {
                    int top = cropTop;
                    if (top + derivedDelta > viewBounds.top) {
                        int newLeft = left + deltaX;
                        int newTop = top + derivedDelta;
                        float leftVal = (float) newLeft;
                        float rightVal = cropRect.right;
                        int minWidth = minCropWidth;
                        if (rightVal - leftVal >= (float) minWidth) {
                            float topVal = (float) newTop;
                            float bottomVal = cropRect.bottom;
                            int minHeight = minCropHeight;
                            if (bottomVal - topVal >= (float) minHeight) {
                                cropRect.top = topVal;
                                cropRect.left = leftVal;
                            } else {
                                cropRect.left = rightVal - minWidth;
                                cropRect.top = bottomVal - minHeight;
                            }
                        } else {
                            cropRect.left = rightVal - minWidth;
                            cropRect.top = cropRect.bottom - minCropHeight;
                        }
                    }
                }
            } else if (touchBottomLeft) {
                // Left moves with deltaX and bottom against it, so dragging left by 30 also lowers
                // the bottom by 30.
                int left = cropLeft;
                if (dx + left > viewBounds.left) {
                    int bottom = cropBottom;
                    if (bottom - derivedDelta < viewBounds.height + viewBounds.top) {
                        int newLeft = left + deltaX;
                        float bottomVal = (float) (bottom - derivedDelta);
                        float topVal = cropRect.top;
                        int minHeight = minCropHeight;
                        if (bottomVal - topVal >= (float) minHeight) {
                            float leftVal = (float) newLeft;
                            float rightVal = cropRect.right;
                            int minWidth = minCropWidth;
                            if (rightVal - leftVal >= (float) minWidth) {
                                cropRect.bottom = bottomVal;
                                cropRect.left = leftVal;
                            } else {
                                cropRect.bottom = topVal + minHeight;
                                cropRect.left = rightVal - minWidth;
                            }
                        } else {
                            cropRect.bottom = topVal + minHeight;
                            cropRect.left = cropRect.right - minCropWidth;
                        }
                    }
                }
            }
        }
        // Runs after every move so the display fields track the live rectangle; the release branch
        // skips it because cropRect is unchanged there.
        computeDisplayRect();
    }
}
