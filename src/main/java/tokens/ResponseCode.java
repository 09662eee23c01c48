package tokens;

public enum ResponseCode {
    OK,
    BAD_CONFIG,
    AUTH_ERROR
}
