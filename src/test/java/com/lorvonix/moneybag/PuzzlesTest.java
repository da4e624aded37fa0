/*
 * Drives the puzzle screens opened from Home the way a user would, then checks the result dialog,
 * the toasts and the coins the test server credits. Time moves only when the test advances the
 * main looper with idleFor, so timers, scrolls and image loads run in a known order. The helpers
 * work on the grids: tile and number scroll a position into view and wait for it to bind, bySize
 * orders the quick-find tiles by drawn width, and result reads which outcome the dialog shows. The
 * find-number puzzle keeps its rounds in static state, so its controller is kept in a field and
 * destroyed after each test.
 */
package com.lorvonix.moneybag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvonix.moneybag.activity.AnswerCorrectActivity;
import com.lorvonix.moneybag.activity.ClickPuzzle;
import com.lorvonix.moneybag.activity.FindImage_puzzle;
import com.lorvonix.moneybag.activity.FindNumberPuzzle;
import com.lorvonix.moneybag.activity.MAthQuizActivity;
import com.lorvonix.moneybag.activity.QuickFindPuzzle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzlesTest extends AppRun {
    /**
     * Set only by findNumber(). It is held so destroyFindNumber can take the screen through its
     * teardown, which resets the static rounds before the next test.
     */
    private ActivityController<FindNumberPuzzle> findNumber;

    private static void idleFor(int millis) {
        // Runs the main-looper tasks due within the next millis milliseconds. The puzzle timers
        // and the RecyclerView layout passes advance only as far as this clock is moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** "You Won!" or "You Lose", as the shown result dialog reads. */
    private static String result() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking that the dialog is showing first keeps a dismissed dialog from an earlier round
        // from being read as the current result.
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.img_won).getContentDescription().toString();
    }

    private static List<RecyclerView.ViewHolder> cells(RecyclerView grid) {
        List<RecyclerView.ViewHolder> cells = new ArrayList<>();
        // Positions that are not laid out give null holders. This is used only on the first
        // find-number round, whose 12 cells are all tapped straight away without scrolling.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            cells.add(grid.findViewHolderForAdapterPosition(i));
        }
        return cells;
    }

    private QuickFindPuzzle quickFind() {
        // Home's quick-find tile starts QuickFindPuzzle, and idle() lets its grid bind before the
        // caller reads it.
        MainActivity main = startApp();
        tap(main, R.id.layout_findpuzzle);
        QuickFindPuzzle puzzle = follow(main, QuickFindPuzzle.class);
        idle();
        return puzzle;
    }

    /** The image of the tile at this position, scrolled into view as a user would, once it is drawn. */
    private static ImageView tile(RecyclerView grid, int position) {
        // The holder exists only after a layout pass at the new scroll offset, and the image is
        // set after binding, so both are polled for.
        grid.scrollToPosition(position);
        waitFor(() -> {
            // Each check advances the clock 20 ms so the scroll and the image load can progress
            // between checks.
            idleFor(20);
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(position);
            // The drawable is required because bySize reads its intrinsic width; a bound cell
            // whose image is not yet set would give nothing to compare.
            return cell != null && ((ImageView) cell.itemView.findViewById(R.id.img_custom)).getDrawable() != null;
        });
        ImageView image = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_custom);
        assertEquals(View.VISIBLE, image.getVisibility());
        return image;
    }

    /**
     * Tile positions from the smallest image to the largest, read off the drawn images: the grid
     * is scrolled down to its last row (below the fold of the default screen) and back up.
     */
    private static List<Integer> bySize(RecyclerView grid) {
        // The grid always has 12 tiles. Example: widths starting [40, 20, 30] put positions 1, 2,
        // 0 at the front of the order.
        int[] sizes = new int[12];
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            sizes[i] = tile(grid, i).getDrawable().getIntrinsicWidth();
            order.add(i);
        }
        // Scrolls back to the first row so the taps that follow begin at the top, as the user sees
        // the grid.
        tile(grid, 0);
        // The comparator subtracts widths in pixels. List.sort is stable, so tiles of equal width
        // keep their index order.
        order.sort((a, b) -> sizes[a] - sizes[b]);
        return order;
    }

    /**
     * Opens the find-number puzzle from Home. Its rounds are static and reset when the screen is
     * destroyed, as a phone destroys a finished screen, so it is destroyed after the test.
     */
    private FindNumberPuzzle findNumber() {
        MainActivity main = startApp();
        tap(main, R.id.layout_findNumber);
        // launch is used rather than follow because it returns a controller, which the field keeps
        // so the lifecycle can be finished in @After.
        findNumber = launch(main, FindNumberPuzzle.class);
        idle();
        return findNumber.get();
    }

    @After
    public void destroyFindNumber() {
        if (findNumber != null) {
            // Pause, stop and destroy run in the order a phone uses to close a screen, which is
            // what resets the puzzle's static rounds.
            findNumber.pause().stop().destroy();
        }
    }

    @Test
    public void quickFindTappedSmallestFirstIsCreditedWithTheWonDialog() {
        RecyclerView grid = quickFind().findViewById(R.id.findpuzzle_recycle);
        // Taps every tile from smallest to largest, which is the winning order.
        for (int position : bySize(grid)) {
            tap(tile(grid, position));
        }
        // Waits for the toast because the coins are credited through the server, and only then
        // does the toast appear.
        waitFor(() -> "Puzzle done, 5 coins added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("You Won!", result());
        // The balance starts at zero in these tests, so it must equal exactly the points the
        // server grants for this game.
        assertEquals(server.game1Point, server.balanceOf(DEVICE_ID));
    }

    @Test
    public void quickFindTappedOutOfOrderLosesAndCreditsNothing() {
        QuickFindPuzzle puzzle = quickFind();
        RecyclerView grid = puzzle.findViewById(R.id.findpuzzle_recycle);
        // Index 1 of the size order is the second-smallest tile. Tapping it first is the earliest
        // possible mistake.
        tap(tile(grid, bySize(grid).get(1)));
        assertEquals("You Lose", result());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_next));
        // Next on the lose dialog closes the puzzle.
        assertTrue(puzzle.isFinishing());
        assertEquals(0, server.balanceOf(DEVICE_ID));
    }

    @Test
    public void findNumberLevelClearedThenTimeOutCreditsTheLevelsPoints() {
        FindNumberPuzzle puzzle = findNumber();
        List<RecyclerView.ViewHolder> cells = cells(puzzle.findViewById(R.id.recycler_view));
        // Taps 1 through 12 in order. Each button is found by its text because a cell's position
        // does not follow its number.
        for (int number = 1; number <= 12; number++) {
            for (RecyclerView.ViewHolder cell : cells) {
                Button button = cell.itemView.findViewById(R.id.bt_custom);
                if (button.getText().toString().equals("" + number)) {
                    tap(button);
                }
            }
        }
        assertEquals("You Won!", result());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_next));
        // Next after a win starts the following round. Twenty seconds without a tap then ends that
        // round with the lose dialog.
        idleFor(20000);
        assertEquals("You Lose", result());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_next));
        waitFor(puzzle::isFinishing);
        // Two coins are the points of the one level cleared. They are credited only when Next on
        // the lose dialog closes the screen.
        assertEquals(2, server.balanceOf(DEVICE_ID));
        assertEquals("Puzzle done, 2 coins added", ShadowToast.getTextOfLatestToast());
    }

    /** The number button at this position, scrolled into view as a user would. */
    private static Button number(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        waitFor(() -> {
            idleFor(20);
            // Unlike tile(), this waits only for the holder, because the number text is already
            // there once the cell is bound.
            return grid.findViewHolderForAdapterPosition(position) != null;
        });
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bt_custom);
    }

    @Test
    public void findNumberFifthRoundWonLeavesAnEmptyGridThatScrolls() {
        FindNumberPuzzle puzzle = findNumber();
        RecyclerView grid = puzzle.findViewById(R.id.recycler_view);
        for (int round = 1; round <= 5; round++) {
            int count = grid.getAdapter().getItemCount();
            // Round r holds 7 + 5r numbers: 12, 17, 22, 27 and 32.
            assertEquals(7 + 5 * round, count);
            // The array is indexed by the number on the button, so it needs count + 1 slots and
            // slot 0 stays unused. In round 2, for example, positions[17] holds the cell showing
            // 17.
            int[] positions = new int[count + 1];
            for (int i = 0; i < count; i++) {
                positions[Integer.parseInt(number(grid, i).getText().toString())] = i;
            }
            for (int n = 1; n <= count; n++) {
                // Taps 1 to count in order, scrolling each cell into view first.
                tap(number(grid, positions[n]));
            }
            assertEquals("You Won!", result());
            // The fifth win's dialog is left open for the back press below.
            if (round < 5) {
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_next));
            }
        }
        // Back closes the win dialog and the user scrolls the grid, which has no numbers left.
        ShadowDialog.getLatestDialog().onBackPressed();
        // Scrolls by a full grid height. A child count of zero shows that no cell is bound after
        // the last round.
        grid.scrollBy(0, grid.getHeight());
        idleFor(20);
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void clickPuzzleCountsDownAndAsksTheSumEveryFiftyTaps() {
        MainActivity main = startApp();
        ShadowChoreographer.setPaused(true); // frames come as time passes: the egg wobbles without end
        tap(main, R.id.layout_clickpuzzle);
        ClickPuzzle puzzle = follow(main, ClickPuzzle.class);
        // The counter starts at 100000 and drops by one with each tap.
        assertEquals("100000", text(puzzle, R.id.txtcount));
        // After 49 taps no activity has started yet. The 50th tap, below, opens the sum question.
        for (int i = 0; i < 49; i++) {
            tap(puzzle, R.id.img_egg);
        }
        assertEquals("99951", text(puzzle, R.id.txtcount));
        assertNull(shadowOf(puzzle).getNextStartedActivity());
        tap(puzzle, R.id.img_egg);
        assertEquals("99950", text(puzzle, R.id.txtcount));
        assertEquals("50", text(puzzle, R.id.txtclickcount));

        AnswerCorrectActivity sum = follow(puzzle, AnswerCorrectActivity.class);
        EditText answer = sum.findViewById(R.id.et_correctAns);
        // The question is read from the hint. For example, "3+4=" loses the "=" and splits into
        // "3" and "4".
        String[] terms = answer.getHint().toString().replace("=", "").split("\\+");
        int right = Integer.parseInt(terms[0]) + Integer.parseInt(terms[1]);
        // Enters one more than the right answer first, to check that a wrong answer leaves the
        // screen open.
        answer.setText("" + (right + 1));
        tap(sum, R.id.img_next);
        assertEquals("wrong ans try again", ShadowToast.getTextOfLatestToast());
        assertFalse(sum.isFinishing());
        answer.setText("" + right);
        tap(sum, R.id.img_next);
        assertEquals("correct ans", ShadowToast.getTextOfLatestToast());
        assertTrue(sum.isFinishing());
    }

    @Test
    public void findImageLogoAddsTenAndTheThirdBombEndsTheGame() {
        MainActivity main = startApp();
        tap(main, R.id.layout_findimage);
        FindImage_puzzle game = follow(main, FindImage_puzzle.class);
        int[] buttons = {R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8,
                R.id.bt_9, R.id.bt_10, R.id.bt_11, R.id.bt_12, R.id.bt_13, R.id.bt_14, R.id.bt_15, R.id.bt_16};
        int bombs = 0;
        int logos = 0;
        // The board changes with time, so each round reads every button and then advances the
        // clock 700 ms. The 2000-round cap ends the loop even if a third bomb never lights.
        for (int round = 0; round < 2000 && !game.isFinishing(); round++) {
            for (int id : buttons) {
                Button button = game.findViewById(id);
                // Reads which drawable resource the background was created from, which shows what
                // that button currently has lit.
                int lit = shadowOf(button.getBackground()).getCreatedFromResId();
                if (lit == R.drawable.bomb) {
                    bombs++;
                    tap(button);
                } else if (lit == R.drawable.logo) {
                    int points = Integer.parseInt(text(game, R.id.txtpoint));
                    tap(button);
                    // Each logo tap must raise the shown points by exactly 10.
                    assertEquals(points + 10, Integer.parseInt(text(game, R.id.txtpoint)));
                    logos++;
                }
            }
            idleFor(700);
        }
        assertTrue(game.isFinishing());
        // The screen finishes on exactly the third bomb tapped, and it shows the game-over toast.
        assertEquals(3, bombs);
        assertTrue(logos > 0);
        assertEquals("game over", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mathQuizJudgesTheOperatorAndLosesAfterTenSeconds() {
        MainActivity main = startApp();
        tap(main, R.id.layout_mathquiz);
        MAthQuizActivity quiz = follow(main, MAthQuizActivity.class);
        int a = Integer.parseInt(text(quiz, R.id.txt_que1));
        int b = Integer.parseInt(text(quiz, R.id.txt_que2));
        int shown = Integer.parseInt(text(quiz, R.id.txt_ans));
        // The candidate results follow the order of the operator buttons. The first one matching
        // the shown answer picks the button; for a = 2 and b = 2, plus and multiply both give 4,
        // and plus is tapped.
        int[] results = {a + b, a - b, a * b, a / b};
        int[] operators = {R.id.bt_plus, R.id.bt_minus, R.id.bt_multiply, R.id.bt_division};
        int right = 0;
        while (results[right] != shown) {
            right++;
        }
        tap(quiz, operators[right]);
        assertEquals("correct ans", ShadowToast.getTextOfLatestToast());
        // One second later the next question is showing.
        idleFor(1000);
        a = Integer.parseInt(text(quiz, R.id.txt_que1));
        b = Integer.parseInt(text(quiz, R.id.txt_que2));
        shown = Integer.parseInt(text(quiz, R.id.txt_ans));
        // Taps minus when the sum matches the shown answer, and plus otherwise. This aims at an
        // operator other than the one giving the shown result.
        tap(quiz, a + b == shown ? R.id.bt_minus : R.id.bt_plus);
        assertEquals("wrong ans", ShadowToast.getTextOfLatestToast());

        // This adds 9000 ms to the 1000 ms above, so ten seconds have passed since the quiz opened
        // and it ends with the lose dialog.
        idleFor(9000);
        assertEquals("You Lose", result());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_next));
        assertTrue(quiz.isFinishing());
    }
}
