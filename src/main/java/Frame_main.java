/*
 * Runs a small Pacman-style game in one Swing window, where the player, coins, enemies and walls
 * are borderless buttons placed at random and told apart by the description string on their icon.
 * Arrow keys move the player 5 pixels after a bounds and wall check. Each accepted key press then
 * steps every enemy and tests the player against the objects filed in one cell of a 4x4 grid of
 * 100-pixel bands. Collecting all 15 coins or touching an enemy ends the game with a message
 * window whose Restart button rebuilds every object. A second window shows the coin count, and the
 * player's enabled flag is the running state that the key and collision handlers share.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Frame_main extends javax.swing.JFrame {

    /**
     * Sixteen spatial buckets indexed as GetCurrentCell returns. An object is filed by its center,
     * so collision tests scan only one bucket instead of every object.
     */
    private List<Cell> Grid = new ArrayList<>();
    /**
     * Output of GetNearCells, cleared and refilled on each call.
     */
    private List<Integer> NearCells = new ArrayList<>();

    /**
     * Holds the player too. SetRandomLoc tests new positions against it, and RemoveAllObjects
     * takes its members off the frame.
     */
    private List<JButton> WorldObjects = new ArrayList<>();//все объекты
    /**
     * ForceEnemiesToMove steps these on each accepted key press. RemoveObject leaves this list as
     * it is, and RemoveAllObjects clears it.
     */
    private List<JButton> Enemies = new ArrayList<>();//только враги
    /**
     * Zeroed only by RestartGame. Reaching count_coins_total ends the game as a win.
     */
    private byte count_coins_collected = 0;
   

    /**
     * Exclusive upper bound for top-left coordinates, used both for random placement and for
     * CanMove's bounds test, so a top-left stays within 0 to 359.
     */
    private static final int max_coord = 360;
    /**
     * Must match the 16 indices GetCurrentCell can return.
     */
    private static final byte count_grid = 16;
    private static final byte count_coins_total = 15;
    private static final byte count_enemies_total = 5;
    private static final byte count_walls_total = 5;

    

           
    /**
     * The single player button. It is kept across restarts and re-added by CreateObjects, and its
     * enabled flag marks whether moves are accepted.
     */
    JButton obj_mover = new JButton();
    /**
     * The first component of its content pane must be the score label, which UpdateScoreFrame
     * reads back by index.
     */
    JFrame SBframe = new JFrame("Pacman - Scoreboard");
    Random generator = new Random();
    /**
     * Recovered from an icon's description by GetObjType, not stored on the button.
     */
    public enum ObjType{
        TYPE_MOVER,
        TYPE_COIN,
        TYPE_ENEMY,
        TYPE_WALL
    }
    
    public Frame_main() {
        // centerScreen reads the size that initComponents packed, so this order is needed; it also
        // shows the frame.
        initComponents();  
        centerScreen(this);
        
        jTextField1.setVisible(false);
        // The cells must exist before CreateObjects, because FillObjectInGrid indexes Grid
        // directly.
        for (int i=0;i<count_grid;i++){            
            Cell cell = new Cell(null);           
            Grid.add(cell);
        }
     
        CreateObjects();
        // Created last, and before any UpdateScoreFrame call, which depends on its label.
        CreateScoreFrame();
       
    }

    /**
     * Builds the frame with a key-code text field in a GroupLayout, and routes every key pressed
     * while the frame has focus to KeyPress.
     */
    private void initComponents() {

        jTextField1 = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Pacman");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // pack honours this minimum, giving the 400 by 400 frame that the four 100-pixel bands of
        // GetCurrentCell cover.
        setMinimumSize(new java.awt.Dimension(400, 400));
        setName("frame_main"); 
        setResizable(false);
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                KeyPress(evt);
            }
        });
                
        jTextField1.setEditable(false);
        jTextField1.setRequestFocusEnabled(false);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(116, 116, 116)
                .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 141, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(143, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(107, 107, 107)
                .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(245, 245, 245))
        );
        
        getAccessibleContext().setAccessibleDescription("");
        getAccessibleContext().setAccessibleParent(this);

        pack();
    }                       

    
    /**
     * Handles one turn. An arrow key picks a 5-pixel step and a facing icon, CanMove vets the
     * step, then the enemies move and the player is tested for hits. Any other key keeps x and y,
     * so unless CanMove refuses the current spot it still advances the enemies.
     */
    private void KeyPress(java.awt.event.KeyEvent evt) {  
        if (!obj_mover.isEnabled())//мувер "удален"
            return;
        int keyCode = evt.getKeyCode();
        String keyString = Integer.toString(keyCode);
        // Writes the key code into the hidden text field.
        jTextField1.setText(keyString);
        
        
        Point loc = obj_mover.getLocation();
        int x = loc.x;
        int y = loc.y;
        // The center is read before the move, so the cell passed to checkIntersect is the one the
        // player held before this step.
        int cx = (int) obj_mover.getBounds().getCenterX();
        int cy = (int) obj_mover.getBounds().getCenterY();
        switch (keyCode){
            case KeyEvent.VK_LEFT:
                x = loc.x - 5;
                // GetObjType has no case for the direction names and falls through to TYPE_MOVER,
                // so the player keeps its type after turning.
                changeIcon(obj_mover, "resources/pacman_left.png", "left");
                break;
            case KeyEvent.VK_UP:                
                changeIcon(obj_mover, "resources/pacman_up.png", "up");
                y = loc.y - 5;   
                break;
            case KeyEvent.VK_RIGHT:         
                changeIcon(obj_mover, "resources/pacman_right.png", "right");
                x = loc.x + 5;
                break;
            case KeyEvent.VK_DOWN:
                changeIcon(obj_mover, "resources/pacman_down.png", "down");
                y = loc.y + 5;                
                break;
        }
       
        // A refused step leaves the player in place and skips both the enemy turn and the hit
        // test, although the icon has already turned.
        if (CanMove(obj_mover, x, y, false) == false)
            return;
        obj_mover.setLocation(x,y);   
        

        // Enemies move before the hit test, so the test sees their new positions.
        ForceEnemiesToMove();        
        int cur_grid = GetCurrentCell(cx,cy);
        checkIntersect(cur_grid); //intersect       
    }
    
    /**
     * Builds and shows the window on the Swing event dispatch thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {              
                new Frame_main().setVisible(true);
            }
        });
    }
    
    /**
     * Centers the frame from its current size, so the frame must be sized first. It also shows and
     * focuses the frame, which lets the main window's key listener receive presses.
     */
    public void centerScreen(JFrame frm)
    {
        Dimension dim = frm.getToolkit().getScreenSize();
        Rectangle abounds = frm.getBounds();
        frm.setLocation((dim.width - abounds.width) / 2,
                (dim.height - abounds.height) / 2);
        frm.setVisible(true);
        frm.requestFocus();
    }
    
    /**
     * Loads the image from the class path relative to this class. The description is the tag
     * GetObjType matches, so "coin", "enemy", "wall" and "pacman" must be spelled the same in both
     * places.
     */
    public void changeIcon(JButton Obj, String fileName, String desc){
        URL url = getClass().getResource(fileName);
        ImageIcon icon =  new ImageIcon(url); 
        icon.setDescription(desc); //В КАЧЕСТВЕ ТИПА ОБЪЕКТА        
        Obj.setIcon(icon);
    }
     
    /**
     * Only objects filed in the given cell are tested. An object sits in the one cell holding its
     * center at the time it was added or, for an enemy, last moved, so something overlapping a band
     * edge is found only from that cell.
     */
    public void checkIntersect(int grid){       
        if (!obj_mover.isEnabled())//мувер "удален"
            return;        
        Rectangle rec_mover = obj_mover.getBounds(); 
        for (int i=0;i<Grid.get(grid).objects.size();i++){
            Component obj = Grid.get(grid).objects.get(i);
            Rectangle rec_current = obj.getBounds();         
            ObjType type = GetObjType(obj);
            if (type == ObjType.TYPE_COIN){
                // Coins shrink from their right and bottom edges, so an 18-pixel coin counts as an
                // 8 by 8 box at its top-left. Enemies go from 32 to 27 pixels. The player must
                // overlap these boxes, not just the drawn icons.
                rec_current.height -= 10;
                rec_current.width -= 10;
            }            
            else if (type == ObjType.TYPE_ENEMY){
                rec_current.height -= 5;
                rec_current.width -= 5;
            }
            
                // Walls and the player's own entry in the cell match no case and are passed over.
                if (rec_mover.intersects(rec_current) == true){
                 switch (type)
                 {                   
                        case TYPE_COIN:
                            RemoveObject(obj);    
                            // RemoveObject drops the coin from this same cell's list and shifts
                            // later entries down, so the index steps back to avoid skipping one.
                            i--;
                            count_coins_collected++;
                            UpdateScoreFrame();
                            // Uses ==, so the win fires once, when the count reaches 15.
                            if (count_coins_collected == count_coins_total){
                               EndGame(true);
                            }
                            break;
                        case TYPE_ENEMY:
                            EndGame(false);
                            break;
                 }               
        }
        }
    }
    
   
    
    /**
     * Splits the 400-pixel area into a 4x4 grid of 100-pixel bands, with index = row * 4 + column.
     * For example, (150, 250) is column 1 and row 2, giving cell 9. Values of 300 and above fall
     * into the last band, and negative values fall into cell 0.
     */
    public int GetCurrentCell(int x, int y){  
        // Every x band tests all y ranges, so one branch sets res for any input.
        int res = 0;

        if (x < 100)  
        {
            if (y < 100) 
                res = 0;
            else if (y >= 100 && y < 200)
                res = 4;
            else if (y >= 200 && y < 300)
                res = 8;
            else if (y >= 300)
                res = 12;
        }
        else if (x >= 100 && x < 200){
            if (y < 100) 
                res = 1;
            else if (y >= 100 && y < 200)
                res = 5;
            else if (y >= 200 && y < 300)
                res = 9;
            else if (y >= 300)
                res = 13;
        }
         else if (x >= 200 && x < 300){
            if (y < 100) 
                res = 2;
            else if (y >= 100 && y < 200)
                res = 6;
            else if (y >= 200 && y < 300)
                res = 10;
            else if (y >= 300)
                res = 14;
        }
        else if (x >= 300){
            if (y < 100) 
                res = 3;
            else if (y >= 100 && y < 200)
                res = 7;
            else if (y >= 200 && y < 300)
                res = 11;
            else if (y >= 300)
                res = 15;
        }        
        return res;    
    }
    
    /**
     * Refills NearCells with a hand-written list of cell indices chosen by the cell of the
     * object's top-left corner, not its center as elsewhere. Read each case for its exact entries.
     */
    public void GetNearCells(Component obj){               
        NearCells.clear();
        int g = GetCurrentCell(obj.getX(), obj.getY());    
        switch (g)
        {
            case 0:
                NearCells.add(1);
                NearCells.add(2);
                NearCells.add(3);
                break;
            case 1:
                NearCells.add(0);
                NearCells.add(2);
                NearCells.add(4);
                NearCells.add(5);
                NearCells.add(6);
                break;
            case 2:
                NearCells.add(1);
                NearCells.add(3);
                NearCells.add(5);
                NearCells.add(6);
                NearCells.add(7);
                break;
             case 3:
                NearCells.add(2);
                NearCells.add(6);
                NearCells.add(7);
                break;
            case 4:
                NearCells.add(0);
                NearCells.add(1);
                NearCells.add(5);
                NearCells.add(8);
                NearCells.add(9);
                break;
             case 5:
                NearCells.add(0);
                NearCells.add(1);
                NearCells.add(2);
                NearCells.add(4);
                NearCells.add(6);
                NearCells.add(8);
                NearCells.add(9);
                NearCells.add(10);
                break;
            case 6:
                NearCells.add(1);
                NearCells.add(2);
                NearCells.add(3);
                NearCells.add(2);
                NearCells.add(7);
                NearCells.add(9);
                NearCells.add(10);
                NearCells.add(11);
                break;
            case 7:
                NearCells.add(2);
                NearCells.add(3);
                NearCells.add(6);
                NearCells.add(10);
                NearCells.add(11);
                break;
            case 8:
                NearCells.add(4);
                NearCells.add(5);
                NearCells.add(9);
                NearCells.add(12);
                NearCells.add(13);
                break;
            case 9:
                NearCells.add(4);
                NearCells.add(5);
                NearCells.add(6);
                NearCells.add(8);
                NearCells.add(10);
                NearCells.add(12);
                NearCells.add(13);
                NearCells.add(14);
                break;
            case 10:
                NearCells.add(5);
                NearCells.add(6);
                NearCells.add(7);
                NearCells.add(9);
                NearCells.add(11);
                NearCells.add(13);
                NearCells.add(14);
                NearCells.add(15);
                break;
            case 11:
                NearCells.add(6);
                NearCells.add(7);
                NearCells.add(10);
                NearCells.add(11);
                NearCells.add(14);
                NearCells.add(15);
                break;
            case 12:
                NearCells.add(8);
                NearCells.add(9);
                NearCells.add(13);
                break;
            case 13:
                NearCells.add(8);
                NearCells.add(9);
                NearCells.add(10);
                NearCells.add(12);
                NearCells.add(14);
                break;
            case 14:
                NearCells.add(9);
                NearCells.add(10);
                NearCells.add(11);
                NearCells.add(13);
                NearCells.add(15);
                break;
            case 15:
                NearCells.add(10);
                NearCells.add(11);
                NearCells.add(14);
                break;
        }           
    }
    
 
    /**
     * Opens a separate 200 by 150 window with the text and a Restart button. Clicking Restart
     * rebuilds the game and closes only this window. Each call makes a new window.
     */
    public void msg(String message){
        JFrame frame = new JFrame("Pacman - message");
        JButton b_restart = new JButton("Restart");
        b_restart.setSize(100, 50);
        b_restart.setLocation(0, 20);
        b_restart.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent event) {
             if (event.getID() == ActionEvent.ACTION_PERFORMED)
             {
                RestartGame();
                frame.dispose();
             }                 
             }
             });  
        JLabel label = new JLabel();//adding text to frame
        label.setText(message);
        label.setVerticalTextPosition(JLabel.TOP);
        label.setVerticalAlignment(JLabel.TOP);     
        frame.add(b_restart); 
        frame.add(label);
        frame.setSize(200, 150);            
        centerScreen(frame);
    }
    
    /**
     * Disabling the player makes KeyPress and checkIntersect return at once until RestartGame
     * enables it again.
     */
    public void EndGame(boolean win){
        if (win)
            msg("Победа!");
        else
            msg("Поражение!");
        obj_mover.setEnabled(false);//удаляем мувер, нет смысла двигаться
    } 

    /**
     * Draws a top-left within 0 to 359 and retries by recursion while the object overlaps anything
     * in WorldObjects. tries counts the depth, and at 15 the method returns, leaving the last
     * drawn spot even if it overlaps. The object being placed is not yet in WorldObjects, so it is
     * never tested against itself.
     */
    public void SetRandomLoc(Component obj, int tries) 
    {
        if (tries >= 15)
            return;
        tries++;
        int rand_x = generator.nextInt(max_coord);
        int rand_y = generator.nextInt(max_coord);
        obj.setLocation(rand_x, rand_y);
        Rectangle rec_obj = obj.getBounds();
        // The loop keeps running after a recursive call and tests later objects against the
        // rectangle taken before that call.
        for (int i=0;i<WorldObjects.size();i++){
            Component obj_int = WorldObjects.get(i);
            Rectangle rec_int = obj_int.getBounds();
        if (rec_obj.intersects(rec_int) == true){ 
            SetRandomLoc(obj, tries);
        }
        }       
    }
    
    /**
     * Files by center. A 42-pixel player at (80, 90) has center (101, 111) and goes into cell 5.
     */
    public void FillObjectInGrid(Component obj){ 
        int g = GetCurrentCell((int) obj.getBounds().getCenterX(),(int) obj.getBounds().getCenterY());   
        Grid.get(g).AddObject(obj);
    }
    
    /**
     * Expects a JButton whose icon is an ImageIcon. Any description not listed, such as the
     * player's direction names, returns TYPE_MOVER.
     */
    public ObjType GetObjType(Component obj){
        ImageIcon ic = (ImageIcon)((JButton)obj).getIcon();
        String desc = ic.getDescription();
        switch (desc)
        {
            case "pacman":
                return ObjType.TYPE_MOVER;            
            case "coin":
                return ObjType.TYPE_COIN;
            case "enemy":
                return ObjType.TYPE_ENEMY;
            case "wall":
                return ObjType.TYPE_WALL;            
        }
        return ObjType.TYPE_MOVER;
    }
  
    
    /**
     * Places the player, then 15 coins, 5 enemies and 5 walls. Each is sized before SetRandomLoc
     * so the overlap test uses its real bounds, and each joins WorldObjects after placement so
     * that later objects avoid it.
     */
    public void CreateObjects(){
        InitButton(obj_mover);
        changeIcon(obj_mover, "resources/pacman_right.png", "pacman");       
        obj_mover.setBounds(obj_mover.getX(), obj_mover.getY(), 42, 42);   
        // WorldObjects is empty here after construction or RemoveAllObjects, so the player keeps
        // its first random spot.
        SetRandomLoc(obj_mover, 0); 
        WorldObjects.add(obj_mover);
        FillObjectInGrid(obj_mover);             
        add(obj_mover);        
       
        for (int i=0;i<count_coins_total;i++){        
            JButton obj_coin = new JButton();
            InitButton(obj_coin);
            changeIcon(obj_coin, "resources/coin.png", "coin");       
            obj_coin.setBounds(obj_coin.getX(), obj_coin.getY(), 18, 18);   
            SetRandomLoc(obj_coin, 0);         
            AddObject(obj_coin);
        }
        
        for (int i=0;i<count_enemies_total;i++){        
            JButton obj_enemy = new JButton();
            InitButton(obj_enemy);
            changeIcon(obj_enemy, "resources/enemy.png", "enemy");       
            obj_enemy.setBounds(obj_enemy.getX(), obj_enemy.getY(), 32, 32);   
            SetRandomLoc(obj_enemy, 0);         
            AddObject(obj_enemy);
            Enemies.add(obj_enemy);
        }        
        
        for (int i=0;i<count_walls_total;i++){        
            JButton obj_wall = new JButton();
            InitButton(obj_wall);
            changeIcon(obj_wall, "resources/wall.png", "wall");       
            obj_wall.setBounds(obj_wall.getX(), obj_wall.getY(), 20, 20);   
            SetRandomLoc(obj_wall, 0); 
            AddObject(obj_wall);
        }
        getContentPane().validate();        
    }
    
    /**
     * Accepts a top-left only within 0 to 359 on both axes. With ignore_walls false, it builds a
     * rectangle of the player's size at the new spot and refuses if that rectangle overlaps a wall
     * filed in the cell holding its center. For example, the player at (100, 100) stepping right
     * gives (105, 100), center (126, 121), cell 5.
     */
    public boolean CanMove(JButton object, int new_x, int new_y, boolean ignore_walls){
        if (new_x < max_coord && new_x >= 0 && new_y < max_coord && new_y >= 0)
        {
            if (!ignore_walls){
                // The wall test uses the player's bounds, whichever button is passed.
                Rectangle rec_mover = obj_mover.getBounds();     
                rec_mover.x = new_x;
                rec_mover.y = new_y;                
                int grid = GetCurrentCell((int) rec_mover.getCenterX(), (int) rec_mover.getCenterY());                
                for (int i=0;i<Grid.get(grid).objects.size();i++){
                    Component obj = Grid.get(grid).objects.get(i);
                    Rectangle rec_current = obj.getBounds();                    
                    if (rec_mover.intersects(rec_current) == true){  
                        ObjType type = GetObjType(obj);
                        if (type == ObjType.TYPE_WALL)
                            return false;
                    }
                }                
                return true;
            }
            return true;            
        }     
        return false;
    }   
    
    /**
     * Draws only the icon and keeps the button from taking focus, so key presses stay with the
     * frame's listener.
     */
    public void InitButton(JButton button){
        button.setBorder(null);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setDefaultCapable(false);
        button.setFocusPainted(false);
        button.setFocusable(false);
        button.setRequestFocusEnabled(false);
        button.setVerifyInputWhenFocusTarget(false);
    }
    
    
    /**
     * Finds the cell from the current center, the same way the object was filed, so the object
     * must not have moved since it was filed.
     */
    public void RemoveObject(Component obj){
        int grid = GetCurrentCell((int) obj.getBounds().getCenterX(),(int) obj.getBounds().getCenterY()); 
        WorldObjects.remove(obj);
        Grid.get(grid).objects.remove(obj);
        remove(obj);        
        repaint();
    }
   
    /**
     * The player is in WorldObjects, so it is taken off the frame here and re-added by
     * CreateObjects.
     */
    public void RemoveAllObjects(){
        for (int i=0;i<WorldObjects.size();i++){
            Component obj = WorldObjects.get(i);
            remove(obj);
        }
        for (int i=0;i<count_grid;i++){
                Grid.get(i).DeleteAllObjects();
        }
        WorldObjects.clear();        
        Enemies.clear();
    } 
    
    /**
     * Registers an already placed button in the list, the grid and the frame. The cast means only
     * JButtons may be passed.
     */
    public void AddObject(Component obj){
        WorldObjects.add((JButton)obj);
        FillObjectInGrid(obj);
        add(obj);
    }
    
    /**
     * The player is enabled again only after the new objects exist. The count is zeroed before the
     * label is refreshed, so the label shows 0.
     */
    public void RestartGame(){
        RemoveAllObjects();
        CreateObjects();
        obj_mover.setEnabled(true);//восстан мувер
        getContentPane().validate();
        repaint();   
        count_coins_collected = 0;
        UpdateScoreFrame();
    }
    
    
    /**
     * Positions the small window from the screen size and this frame's size, so this frame must
     * already be sized.
     */
    public void CreateScoreFrame()
    {        
        JLabel label = new JLabel();
        label.setText("Coins: " + Integer.toString(count_coins_collected));
        label.setVerticalTextPosition(JLabel.TOP);
        label.setVerticalAlignment(JLabel.TOP);
        SBframe.add(label);
        SBframe.setSize(100, 100); 
        Dimension dim = getToolkit().getScreenSize();
        Rectangle abounds = getBounds();
        SBframe.setLocation(dim.width-abounds.width-21, dim.height-abounds.height-300);
        SBframe.setVisible(true);
    }
    
    /**
     * Relies on the label being component 0 of the content pane, as CreateScoreFrame adds it
     * first.
     */
    public void UpdateScoreFrame(){
        JLabel label = (JLabel) SBframe.getContentPane().getComponent(0);    
        label.setText("Coins: " + Integer.toString(count_coins_collected));
    }
    
    /**
     * Each step is between -4 and 4, with the same amount applied to x and y, so enemies move
     * diagonally. CanMove is called with ignore_walls set, so only the area bounds are checked.
     * A step that CanMove refuses is taken the other way from where the enemy stands.
     * Each enemy is filed again in the cell holding its new center.
     */
    public void ForceEnemiesToMove(){        
        for (int i=0;i<Enemies.size();i++)
        {
            JButton enemy = Enemies.get(i);
            // Truncating a value below 5 gives a step of 0 to 4, and a step of 0 leaves the enemy
            // in place.
            int randomNum = (int)(Math.random() * 5);
            if (Math.random()>0.5)
                randomNum = randomNum * (-1);
            int x_new = enemy.getX() + randomNum;
            int y_new = enemy.getY() + randomNum;
            if (CanMove(enemy, x_new, y_new, true) == false)
            {
                // The reversed step is not checked again. For an enemy at (2, 200), a step of -4
                // is refused at x = -2 and becomes (6, 204).
                x_new = enemy.getX() - randomNum;
                y_new = enemy.getY() - randomNum;
            }
            // Removing the enemy by its old center before moving keeps it listed in only one cell.
            Grid.get(GetCurrentCell((int) enemy.getBounds().getCenterX(),(int) enemy.getBounds().getCenterY())).objects.remove(enemy);
            enemy.setLocation(x_new,y_new);           
            FillObjectInGrid(enemy);
        }
    }
    
    /**
     * Holds only the last key code and stays hidden.
     */
    private javax.swing.JTextField jTextField1;   
   
}
