/*
 * Drives the real game window on the Swing event thread: each test lays a fixed board from a
 * seeded Random, then presses keys or moves the mover onto objects, and reads back the board, the
 * scoreboard frame and the message window. Board objects are told apart only by the description of
 * their ImageIcon, the score by the scoreboard's first label, and the message window by its title.
 * Each test body runs inside onEdt, and every frame is disposed afterwards so no window outlives
 * its test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Plays the real game under a display. Every step runs on the event thread.
 */
class Frame_mainTest {

    /**
     * On the board laid from this seed no enemy's diagonal reaches the mover's start, nor a coin
     * within 15 presses, so only a deliberate touch of an enemy ends a game; no wall stands where
     * touch puts the mover. Enemy 3 starts 8 px left of cell 13.
     */
    static final long SEED = 1679;

    /**
     * Like Runnable, but may throw checked exceptions, so test bodies can call game methods and
     * helpers without wrapping them.
     */
    interface Step {
        void run() throws Exception;
    }

    /**
     * The game under test, set by openSeededBoard or, in the main test, found among the open
     * frames.
     */
    Frame_main f;

    /**
     * Runs the step on the event thread and waits for it to finish; the throwable raised there
     * comes back to the test thread.
     */
    static void onEdt(Step step) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    step.run();
                } catch (Exception e) {
                    // A Runnable cannot throw checked exceptions, so they travel out wrapped;
                    // AssertionError is not an Exception and passes through unchanged.
                    throw new RuntimeException(e);
                }
            });
        } catch (InvocationTargetException e) {
            // invokeAndWait wraps whatever the step threw, so unwrapping it lets a failed
            // assertion surface as itself rather than as an InvocationTargetException.
            throw e.getCause();
        }
    }

    @AfterEach
    void disposeWindows() throws Throwable {
        // Disposes the scoreboard and any message window as well as the board, so message() cannot
        // find a window left by an earlier test.
        onEdt(() -> {
            for (Frame frame : Frame.getFrames())
                frame.dispose();
        });
    }

    /** Opens the game and lays a new board from SEED through the game's own restart. */
    void openSeededBoard() throws Throwable {
        onEdt(() -> {
            f = new Frame_main();
            // The generator is swapped in before RestartGame runs, so the board that RestartGame
            // lays comes from SEED and is the same on every run.
            f.generator = new Random(SEED);
            f.RestartGame();
        });
    }

    /**
     * Scans only direct children of the content pane, so a removed coin is no longer found; the
     * list keeps the content pane's order, which later tests rely on when comparing by index.
     */
    List<JButton> objects(String desc) {
        List<JButton> found = new ArrayList<>();
        for (Component c : f.getContentPane().getComponents())
            if (c instanceof JButton && desc.equals(desc((JButton) c)))
                found.add((JButton) c);
        return found;
    }

    static String desc(JButton button) {
        // Assumes every button carries an ImageIcon; any other icon would raise
        // ClassCastException.
        return ((ImageIcon) button.getIcon()).getDescription();
    }

    void press(int keyCode) {
        f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    /** Centres the mover on the object, as far as the board allows, and presses a key that moves nothing. */
    void touch(JButton obj) {
        // Subtracting 21 from each centre coordinate gives the mover's top-left corner; an object
        // spanning x 100 to 140 has centre 120, so the mover goes to x 99.
        int x = (int) obj.getBounds().getCenterX() - 21;
        int y = (int) obj.getBounds().getCenterY() - 21;
        // Near the top or left edge the corner would be negative, for example a centre of 15 gives
        // -6, so it is clamped to 0.
        f.obj_mover.setLocation(Math.max(0, x), Math.max(0, y));
        // Space moves neither the mover nor its facing, but it still passes through the game's key
        // handling, which checks what the mover now touches.
        press(KeyEvent.VK_SPACE);
    }

    String score() {
        return ((JLabel) f.SBframe.getContentPane().getComponent(0)).getText();
    }

    /**
     * The isDisplayable check skips message windows already disposed, for example after Restart is
     * clicked; null when none is open.
     */
    static JFrame message() {
        for (Frame frame : Frame.getFrames())
            if (frame.isDisplayable() && "Pacman - message".equals(frame.getTitle()))
                return (JFrame) frame;
        return null;
    }

    /**
     * Returns the first child of the given type in the content pane, or null if there is none.
     */
    static <T> T child(JFrame frame, Class<T> type) {
        for (Component c : frame.getContentPane().getComponents())
            if (type.isInstance(c))
                return type.cast(c);
        return null;
    }

    void assertFullBoard() {
        // The mover must still sit on the board, alongside all 15 coins, 5 enemies and 5 walls.
        assertTrue(f.obj_mover.getParent() != null);
        assertEquals(15, objects("coin").size());
        assertEquals(5, objects("enemy").size());
        assertEquals(5, objects("wall").size());
    }

    @Test
    void mainOpensTheBoardAndTheScoreboard() throws Throwable {
        Frame_main.main(null);
        onEdt(() -> {
            for (Frame frame : Frame.getFrames())
                if (frame instanceof Frame_main)
                    f = (Frame_main) frame;
            assertTrue(f.isVisible());
            assertEquals(400, f.getContentPane().getWidth());
            assertEquals(400, f.getContentPane().getHeight());
            assertFullBoard();
            assertEquals("pacman", desc(f.obj_mover));
            for (Component c : f.getContentPane().getComponents())
                if (c instanceof JButton) {
                    // Each button's top-left corner lies within 0 to 359 on both axes of the 400
                    // px content pane.
                    assertTrue(c.getX() >= 0 && c.getX() < 360 && c.getY() >= 0 && c.getY() < 360);
                    assertTrue(c.isVisible());
                }
            assertTrue(f.SBframe.isVisible());
            assertEquals("Coins: 0", score());
        });
    }

    @Test
    void arrowKeysMoveTheMoverFivePixelsAndTurnIt() throws Throwable {
        openSeededBoard();
        onEdt(() -> {
            // Each row holds a key and its expected dx and dy; left, up, right, down brings the
            // mover back to where it started.
            int[][] steps = {{KeyEvent.VK_LEFT, -5, 0}, {KeyEvent.VK_UP, 0, -5}, {KeyEvent.VK_RIGHT, 5, 0},
                    {KeyEvent.VK_DOWN, 0, 5}};
            String[] faces = {"left", "up", "right", "down"};
            for (int i = 0; i < steps.length; i++) {
                Point before = f.obj_mover.getLocation();
                press(steps[i][0]);
                assertEquals(new Point(before.x + steps[i][1], before.y + steps[i][2]), f.obj_mover.getLocation());
                assertEquals(faces[i], desc(f.obj_mover));
            }
        });
    }

    @Test
    void moverStaysOnTheBoardAndStopsAtWalls() throws Throwable {
        openSeededBoard();
        onEdt(() -> {
            f.obj_mover.setLocation(0, 0);
            press(KeyEvent.VK_LEFT);
            press(KeyEvent.VK_UP);
            // Both steps would take the mover below 0, so it does not move at all.
            assertEquals(new Point(0, 0), f.obj_mover.getLocation());

            // Two pixels right of a wall, level with it: a step left would overlap it.
            JButton wall = objects("wall").get(0);
            // Left edge 22 px from the wall's left edge, two pixels clear of it as the test's
            // comment states, and 11 px higher, so both overlap in height; a 5 px step left would
            // overlap the wall.
            Point beside = new Point(wall.getX() + 22, wall.getY() - 11);
            f.obj_mover.setLocation(beside);
            press(KeyEvent.VK_LEFT);
            assertEquals(beside, f.obj_mover.getLocation());
        });
    }

    @Test
    void everyKeyPressStepsEachEnemyDiagonallyOnTheBoard() throws Throwable {
        openSeededBoard();
        onEdt(() -> {
            List<JButton> enemies = objects("enemy");
            int moved = 0;
            // Over 3000 presses every enemy moves with equal dx and dy, at most 4 px per press,
            // and stays inside 0 to 359; moved > 0 rules out enemies that never move.
            for (int press = 0; press < 3000; press++) {
                List<Point> before = new ArrayList<>();
                for (JButton enemy : enemies)
                    before.add(enemy.getLocation());
                press(KeyEvent.VK_SPACE);
                for (int i = 0; i < enemies.size(); i++) {
                    Point now = enemies.get(i).getLocation();
                    int dx = now.x - before.get(i).x;
                    assertEquals(dx, now.y - before.get(i).y);
                    assertTrue(Math.abs(dx) <= 4);
                    assertTrue(now.x >= 0 && now.x < 360 && now.y >= 0 && now.y < 360, "off the board: " + now);
                    moved += Math.abs(dx);
                }
            }
            assertTrue(moved > 0);
            // The seed keeps enemies off the mover, so the game is still running and the mover
            // stays enabled.
            assertTrue(f.obj_mover.isEnabled());
        });
    }

    @Test
    void touchingACoinRemovesItAndCountsIt() throws Throwable {
        openSeededBoard();
        onEdt(() -> {
            JButton coin = objects("coin").get(0);
            touch(coin);
            assertNull(coin.getParent());
            assertEquals(14, objects("coin").size());
            assertEquals("Coins: 1", score());
        });
    }

    @Test
    void fifteenthCoinWinsAndStopsTheMover() throws Throwable {
        openSeededBoard();
        onEdt(() -> {
            // The list is read once, and touching one coin may also collect a neighbour, so coins
            // already gone are skipped; each one must be gone after its turn.
            for (JButton coin : objects("coin")) {
                if (coin.getParent() != null)
                    touch(coin);
                assertNull(coin.getParent());
            }
            assertEquals("Coins: 15", score());
            JFrame message = message();
            assertEquals("Победа!", child(message, JLabel.class).getText());
            assertEquals("Restart", child(message, JButton.class).getText());
            assertFalse(f.obj_mover.isEnabled());
        });
    }

    @Test
    void touchingAnEnemyLosesAndKeysThenDoNothing() throws Throwable {
        openSeededBoard();
        onEdt(() -> {
            // The enemy wanders until its centre is 5 px into the next cell, then is touched there.
            JButton wanderer = objects("enemy").get(3);
            // The centre lies in the first column of the bottom row, cell 12.
            assertEquals(12, f.GetCurrentCell((int) wanderer.getBounds().getCenterX(), (int) wanderer.getBounds().getCenterY()));
            // Presses space until the enemy's left edge reaches x 89; steps are at most 4 px, so
            // it stops between 89 and 92.
            while (wanderer.getX() < 89)
                press(KeyEvent.VK_SPACE);
            touch(wanderer);
            assertEquals("Поражение!", child(message(), JLabel.class).getText());

            Point mover = f.obj_mover.getLocation();
            List<Point> enemies = new ArrayList<>();
            for (JButton enemy : objects("enemy"))
                enemies.add(enemy.getLocation());
            // After a loss a key press moves neither the mover nor any enemy, compared by index in
            // content-pane order.
            press(KeyEvent.VK_RIGHT);
            assertEquals(mover, f.obj_mover.getLocation());
            for (int i = 0; i < enemies.size(); i++)
                assertEquals(enemies.get(i), objects("enemy").get(i).getLocation());
        });
    }

    @Test
    void restartLaysANewBoardAndZeroesTheScore() throws Throwable {
        openSeededBoard();
        onEdt(() -> {
            touch(objects("coin").get(0));
            touch(objects("enemy").get(0));
            JFrame message = message();
            // Clicking Restart must close the message, lay a full board, reset the score to 0 and
            // let the mover move again.
            child(message, JButton.class).doClick();

            assertFalse(message.isDisplayable());
            assertFullBoard();
            assertEquals("Coins: 0", score());
            Point before = f.obj_mover.getLocation();
            press(KeyEvent.VK_RIGHT);
            assertNotEquals(before, f.obj_mover.getLocation());
        });
    }

    @Test
    void getCurrentCellSplitsTheBoardIntoHundredPixelBands() throws Throwable {
        openSeededBoard();
        onEdt(() -> {
            // Values on both sides of the 100, 200 and 300 bands; (i + 1) / 2 maps indices 0 to 5
            // onto bands 0, 1, 1, 2, 2, 3, and the cell is row band * 4 + column band, so (199,
            // 300) gives 3 * 4 + 1 = 13.
            int[] edges = {99, 100, 199, 200, 299, 300};
            for (int xi = 0; xi < edges.length; xi++)
                for (int yi = 0; yi < edges.length; yi++)
                    assertEquals((yi + 1) / 2 * 4 + (xi + 1) / 2, f.GetCurrentCell(edges[xi], edges[yi]),
                            "(" + edges[xi] + ", " + edges[yi] + ")");
        });
    }
}
