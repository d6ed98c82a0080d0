package app.adapter;

/**
 * 信号调度器
 * 系统信号调度器，负责将处理后的信号创建并发送到信号接收器
 */
public final class SignalDispatcher implements SignalListener {
    /** 信号环境 */
    public final SignalEnvironment environment;
    /** 信号接收器 */
    public final SignalSink sink;
    /** 信号工厂 */
    public final SignalFactory factory;
    /** 信号配置 */
    public final SignalConfig config;

    /**
     * 构造函数
     * @param environment 信号环境
     * @param sink 信号接收器
     * @param factory 信号工厂
     */
    public SignalDispatcher(SignalEnvironment environment, SignalSink sink, SignalFactory factory) {
        this.config = (SignalConfig) environment.metadata.config;
        this.environment = environment;
        this.sink = sink;
        this.factory = factory;
    }

    @Override
    public final void onSignal(SignalEvent signalEvent) {
        this.sink.send(this.factory.create(this.environment, null, this.config.value));
    }
}
