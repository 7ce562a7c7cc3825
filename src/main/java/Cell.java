import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * One cell of the board's 4x4 grid: the objects filed in it by FillObjectInGrid.
 */
public class Cell {

    public List<Component> objects = new ArrayList<>();

    public Cell(Component obj){
        if (obj != null)
            AddObject(obj);
    }

    public void AddObject(Component obj){
        objects.add(obj);
    }

    public void DeleteAllObjects(){
        objects.clear();
    }
}
