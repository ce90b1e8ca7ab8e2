package i;

/** Stand-in for OkHttp's call type under its short name; z is the call. */
public interface e_2 {
}
