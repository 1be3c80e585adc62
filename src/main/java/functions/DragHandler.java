package functions;

/**
 * The drag handler DraggableViewGroup holds: the album fragment's onDragging reference
 * (album.DragHandlerReference), whose body R8 inlined into DraggableViewGroup.onTouchEvent.
 */
public interface DragHandler {
}
