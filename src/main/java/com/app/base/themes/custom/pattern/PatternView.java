/*
 * Turns touches into a pattern over a square 3x3 grid and draws it. Each touch point goes through
 * cellAt, which maps it to a cell, and then addCell, which appends that cell and fills in any
 * skipped middle cell. The listener hears when input starts, each new length, the finished pattern
 * on release, and a cancel. cells, drawing and touchX/touchY are the state onDraw reads, so every
 * handled touch ends with invalidate().
 */
package com.app.base.themes.custom.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.CustomTheme;
import unnamed.PasswordListener;
import unnamed.ResourceCompat;

/**
 * A 3x3 pattern grid. Cells are numbered 0 to 8 row by row; the drawn pattern is reported to the
 * listener as the list of its cell indices, e.g. "[0, 1, 2, 5]". A cell passed over between two
 * picked cells in a line is picked too.
 */
public class PatternView extends View {
    /**
     * Picked cell indices in drawing order, with no duplicates; they survive ACTION_UP, so the
     * finished pattern stays drawn until the next touch-down or clearPattern.
     */
    public ArrayList<Integer> cells = new ArrayList<>();
    public PasswordListener listener;
    public Drawable[] normalDrawables = new Drawable[9];
    public Drawable[] activeDrawables = new Drawable[9];
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean pathVisible = true;
    /**
     * True from touch-down to release; only then does onDraw add the loose line from the last cell
     * to the finger at touchX, touchY.
     */
    public boolean drawing;
    public float touchX;
    public float touchY;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.WHITE);
    }

    public void setOnPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    public void setTheme(CustomTheme theme) {
        for (int i = 0; i < 9; i++) {
            // A palette entry of 0 leaves the cell without a picture, so onDraw draws a dot
            // instead; both palettes must hold at least 9 entries.
            normalDrawables[i] = theme.accentPalette[i] == 0 ? null : ResourceCompat.getDrawable(getContext(), theme.accentPalette[i]);
            activeDrawables[i] = theme.colorPalette[i] == 0 ? null : ResourceCompat.getDrawable(getContext(), theme.colorPalette[i]);
        }
        linePaint.setColor(ResourceCompat.getColor(getContext(), theme.getOverlayColor()));
        invalidate();
    }

    /**
     * With the path hidden (the "visible pattern" setting off) neither the line nor the picked
     * cells are shown.
     */
    public void setPathVisible(boolean visible) {
        this.pathVisible = visible;
        invalidate();
    }

    public void clearPattern() {
        cells.clear();
        drawing = false;
        invalidate();
    }

    /**
     * The grid is a square on the shorter side, centred: on a 300x600 view each cell is 100, so
     * cell 4 sits at (150, 300) with 150 px spare above and below.
     */
    public float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    public float centerX(int cell) {
        return (getWidth() - 3 * cellSize()) / 2 + (cell % 3 + 0.5f) * cellSize();
    }

    public float centerY(int cell) {
        return (getHeight() - 3 * cellSize()) / 2 + (cell / 3 + 0.5f) * cellSize();
    }

    public int cellAt(float x, float y) {
        // A touch counts only within 0.35 of a cell size of a centre, so the gaps between cells
        // pick nothing and give -1.
        float radius = cellSize() * 0.35f;
        for (int i = 0; i < 9; i++) {
            if (Math.hypot(x - centerX(i), y - centerY(i)) <= radius) {
                return i;
            }
        }
        return -1;
    }

    public void addCell(int cell) {
        // A miss (-1) and an already picked cell are ignored, so each cell appears at most once.
        if (cell < 0 || cells.contains(cell)) {
            return;
        }
        if (cells.isEmpty()) {
            if (listener != null) {
                listener.onInputStarted();
            }
        } else {
            int last = cells.get(cells.size() - 1);
            // The middle cell of a straight jump (a row, a column or a diagonal)
            if ((last / 3 + cell / 3) % 2 == 0 && (last % 3 + cell % 3) % 2 == 0) {
                // The sums are even only when the cells are 0 or 2 apart in both row and column,
                // so the midpoint is a whole cell: 0 to 8 gives (2/2)*3 + 2/2 = 4, and 3 to 5
                // gives 4, but 0 to 5 has row sum 1 and gets no middle.
                int middle = (last / 3 + cell / 3) / 2 * 3 + (last % 3 + cell % 3) / 2;
                if (!cells.contains(middle)) {
                    cells.add(middle);
                }
            }
        }
        cells.add(cell);
        // A filled-in middle is not reported on its own, so going from 0 to 2 makes the reported
        // length jump from 1 to 3.
        if (listener != null) {
            listener.onLengthChanged(cells.size());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                addCell(cellAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched points between move events are checked too, so a fast swipe does not
                // skip a cell.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCell(cellAt(event.getHistoricalX(i), event.getHistoricalY(i)));
                }
                addCell(cellAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A release is reported only if at least one cell was hit; the cells are not
                // cleared here.
                if (!cells.isEmpty() && listener != null) {
                    listener.onPasswordEntered(cells.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the pattern and tells the listener, and
                // onPasswordEntered is not called.
                clearPattern();
                if (listener != null) {
                    listener.onCleared();
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = cellSize() * 0.3f;
        if (pathVisible) {
            for (int i = 1; i < cells.size(); i++) {
                canvas.drawLine(centerX(cells.get(i - 1)), centerY(cells.get(i - 1)), centerX(cells.get(i)), centerY(cells.get(i)), linePaint);
            }
            if (drawing && !cells.isEmpty()) {
                int last = cells.get(cells.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
            }
        }
        for (int i = 0; i < 9; i++) {
            // With the path hidden, every cell draws as unpicked, so the pattern cannot be read
            // off the screen.
            boolean active = pathVisible && cells.contains(i);
            Drawable drawable = active ? activeDrawables[i] : normalDrawables[i];
            int left = Math.round(centerX(i) - radius);
            int top = Math.round(centerY(i) - radius);
            int size = Math.round(2 * radius);
            if (drawable != null) {
                drawable.setBounds(left, top, left + size, top + size);
                drawable.draw(canvas);
            } else {
                dotPaint.setColor(active ? linePaint.getColor() : Color.LTGRAY);
                canvas.drawCircle(centerX(i), centerY(i), radius / 2, dotPaint);
            }
        }
    }
}
