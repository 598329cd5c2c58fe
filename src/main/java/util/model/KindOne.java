package util.model;

/**
 * One kind of PIN rule; the PIN screens show a message of their own for it.
 */
public interface KindOne extends Kind {
}
