package util.contracts;

public interface Callback2 extends AckMessage {
}
