package unnamed;

/** The canvas, with its matrix attached, that a ShapeRenderer renders into. */
public class RenderTarget extends CanvasMatrixState {
}
