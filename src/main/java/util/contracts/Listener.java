package util.contracts;

public interface Listener extends AckMessage {
}
