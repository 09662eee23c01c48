package functions;

public interface Function2 {
    Object invoke(Object p1, Object p2);
}
