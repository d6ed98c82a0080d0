package app.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzab;
import com.google.android.gms.ads.nonagon.signalgeneration.zzad;
import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzx;
import com.google.android.gms.ads.nonagon.signalgeneration.zzy;
import com.google.android.gms.ads.nonagon.signalgeneration.zzz;
import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.i4_2;
import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.q5_2;
import com.google.android.gms.internal.ads.u3_2;
import com.google.android.gms.internal.ads.x4_2;
import com.google.android.gms.internal.ads.x_2;
import com.google.android.gms.internal.ads.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sizing.MapCapacity;

/**
 * 信号组件
 * 系统信号组件，协调系统中各个子组件的工作，实现信号处理功能
 */
public final class SignalComponent extends zzf {
    /** 注入器引用 */
    public final ComponentModule component;

    /** 上下文提供器 */
    public final Provider<Context> contextProvider;
    /** 上下文名称提供器 */
    public final Provider<String> contextNameProvider;
    /** 客户端提供器 */
    public final Provider<z_2> clientProvider;
    /** 执行器提供器 */
    public final Provider<String> executorProvider;
    /** 信号提供器 */
    public final Provider<x_2> signalsProvider;
    /** 信号源提供器 */
    public final Provider<SignalSource> signalsSourceProvider;
    /** 渲染器源提供器 */
    public final Provider<SignalSource> rendererSourceProvider;
    /** 信号源映射 */
    public final Provider<Map<q5_2, SignalSource>> signalSourceMap;
    /** 信号源映射提供器 */
    public final Provider<SignalSourceRegistry> signalSourceMapProvider;
    /** 信号任务提供器 */
    public final Provider<Set<ExecutorBinding<TaskListener>>> signalTaskProvider;
    /** 时钟提供器 */
    public final Provider<SignalClock> clockProvider;
    /** 信号上下文提供器 */
    public final Provider<SignalContext> signalContextProvider;
    /** 收集器列表提供器 */
    public final Provider collectorListProvider;
    /** 收集器提供器 */
    public final Provider<Collector> collectorProvider;
    /** 收集器集合提供器 */
    public final Provider collectorSetProvider;
    /** 渲染器集合提供器 */
    public final Provider<RendererSet> rendererSetProvider;
    /** 信号收集器提供器 */
    public final Provider<SignalCollector> signalCollectorProvider;
    /** 信号结果提供器 */
    public final Provider<ExecutorBinding<TaskListener>> signalsResultProvider;
    /** 信号构建器提供器 */
    public final Provider<u3_2> signalsBuilderProvider;
    /** 设置提供器 */
    public final Provider<Set<ExecutorBinding<TaskListener>>> settingsProvider;
    /** 信号处理器提供器 */
    public final Provider<SignalHandler> signalHandlerProvider;
    /** 信号处理器集合提供器 */
    public final Provider<SignalHandlerSet> signalHandlerSetProvider;
    /** 信号组装器提供器 */
    public final Provider<ExecutorBinding<TaskListener>> signalsAssemblerProvider;
    /** 信号监听器集合提供器 */
    public final Provider<Set<ExecutorBinding<TaskListener>>> signalListenerSetProvider;
    /** 监听器提供器 */
    public final Provider listenerProvider;
    /** 调度信号提供器 */
    public final Provider<ScheduledTasks> scheduledSignalsProvider;
    /** 存储提供器 */
    public final Provider<SignalStorage> storageProvider;
    /** 缓存提供器 */
    public final Provider<SignalCache> cacheProvider;
    /** 客户端2提供器 */
    public final Provider<SignalClient> clientProvider2;
    /** 信号服务提供器 */
    public final Provider<zzad> signalsServiceProvider;
    /** 广告信息提供器 */
    public final Provider<Context> adInfoProvider;
    /** 应用信息提供器 */
    public final Provider<ApplicationInfo> applicationInfoProvider;
    /** 包信息提供器 */
    public final Provider<PackageInfo> packageInfoProvider;
    /** 信号字符串提供器 */
    public final Provider<AsyncResult<String>> signalStringsProvider;
    /** 工具服务提供器 */
    public final Provider<zzg> utilServiceProvider;
    /** 用户代理提供器 */
    public final Provider<UserAgent> userAgentProvider;
    /** 广告请求提供器 */
    public final Provider<b2_2> adRequestProvider;
    /** 广告请求映射提供器 */
    public final Provider<AdRequestMap> adRequestMapProvider;
    /** 会话提供器 */
    public final Provider<String> sessionProvider;
    /** 广告配置提供器 */
    public final Provider<k5_2> adConfigProvider;
    /** 信号编码器提供器 */
    public final Provider<SignalEncoder> signalEncoderProvider;
    /** 信号发布者提供器 */
    public final Provider<SignalPublisher> signalPublisherProvider;
    /** 信号处理器类型提供器 */
    public final Provider<SignalProcessor> signalProcessorProvider;
    /** 信号键集合提供器 */
    public final Provider<Set<String>> signalKeysProvider;
    /** 信号模式提供器 */
    public final Provider<SignalSchema> signalSchemaProvider;
    /** 信号格式化器提供器 */
    public final Provider<SignalPublisher> signalFormatterProvider;
    /** 信号接收器提供器 */
    public final Provider<SignalOutput> signalSinkProvider;
    /** 信号过滤器提供器 */
    public final Provider signalsFilterProvider;
    /** 信号包提供器 */
    public final Provider<Bundle> signalBundleProvider;
    /** 信号写入器提供器 */
    public final Provider<SignalOutput> signalWriterProvider;
    /** 信号读取器提供器 */
    public final Provider<SignalReader> signalReaderProvider;
    /** 信号加载器提供器 */
    public final Provider<SignalLoader> signalLoaderProvider;
    /** 信号会话提供器 */
    public final Provider<SignalSession> signalSessionProvider;
    /** 信号策略提供器 */
    public final Provider<SignalPolicy> signalPolicyProvider;
    /** 信号批处理提供器 */
    public final Provider<SignalPublisher> signalBatchProvider;
    /** 信号定时器提供器 */
    public final Provider<SignalTimer> signalTimerProvider;
    /** 信号名称提供器 */
    public final Provider<AsyncResult<String>> signalNamesProvider;
    /** 信号队列提供器 */
    public final Provider<SignalOutput> signalQueueProvider;
    /** 信号缓冲区提供器 */
    public final Provider<SignalSchema> signalBufferProvider;
    /** 信号存储提供器 */
    public final Provider<SignalStore> signalStoreProvider;
    /** 信号缓存提供器 */
    public final Provider<CachedSignal> signalCacheProvider;
    /** 信号路由器提供器 */
    public final Provider<SignalSchema> signalRouterProvider;
    /** 信号分发提供器 */
    public final Provider<SignalDispatch> signalDispatchProvider;
    /** 信号工作者提供器 */
    public final Provider<SignalProcessor> signalWorkerProvider;
    /** 信号跟踪器提供器 */
    public final Provider<SignalTracker> signalTrackerProvider;
    /** 信号标签提供器 */
    public final Provider<String> signalTagProvider;
    /** 信号ID提供器 */
    public final Provider<i4_2> signalIdProvider;
    /** 信号响应提供器 */
    public final Provider<SignalResponse> signalResponseProvider;
    /** 信号重试提供器 */
    public final Provider<SignalTimer> signalRetryProvider;
    /** 信号错误提供器 */
    public final Provider<x4_2> signalErrorProvider;
    /** 信号回退提供器 */
    public final Provider<SignalDispatch> signalFallbackProvider;
    /** 信号标签字符串提供器 */
    public final Provider<String> signalLabelProvider;
    /** 信号审计提供器 */
    public final Provider<SignalTracker> signalAuditProvider;
    /** 信号日志提供器 */
    public final Provider<SignalPublisher> signalLogProvider;
    /** 信号度量提供器 */
    public final Provider<SignalTracker> signalMetricsProvider;
    /** 信号模块集合提供器 */
    public final Provider<Set<SignalModule<? extends SignalValue<Bundle>>>> signalModuleSet;
    /** 信号模块提供器 */
    public final Provider<SignalModuleGroup> signalModuleProvider;
    /** 信号运行器提供器 */
    public final Provider<SignalRunner> signalRunnerProvider;
    /** 信号结果提供器 */
    public final Provider<AsyncResult<zzaf>> signalResultProvider;

    /**
     * 构造函数
     * @param component 注入器
     * @param generationModule 信号簿数据源
     * @param eventModule 执行器事件模块
     * @param timerModule 定时器模块
     * @param adPlayerModule 广告播放器模块
     * @param timerModule2 定时器模块2
     * @param signalSession 信号会话
     * @param signalError 信号错误
     */
    public SignalComponent(ComponentModule component, zzx generationModule, EventModule eventModule, TimerModule timerModule, AdPlayerModule adPlayerModule, TimerModule timerModule2, SignalSession signalSession, x4_2 signalError) {
        this.component = component;
        this.contextProvider = new ContextFactory(timerModule2, component.contextProvider);
        this.contextNameProvider = new ContextNameFactory(this.contextProvider);
        // 未包装的提供器包装为只创建一次实例的提供器
        Provider clientSource = new zzy(generationModule);
        this.clientProvider = !(clientSource instanceof MemoizingProvider) ? new MemoizingProvider<>(clientSource) : clientSource;
        Provider executorSource = ExecutorNameFactory.INSTANCE;
        this.executorProvider = !(executorSource instanceof MemoizingProvider) ? new MemoizingProvider<>(executorSource) : executorSource;
        Provider signalsSource = new FiveSourceFactory(this.component.contextProvider, this.contextNameProvider, this.component.environmentProvider, this.clientProvider, this.executorProvider, 7);
        this.signalsProvider = !(signalsSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalsSource) : signalsSource;
        Provider signalsSourceSource = SignalsSourceFactory.INSTANCE;
        this.signalsSourceProvider = !(signalsSourceSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalsSourceSource) : signalsSourceSource;
        Provider rendererSource = RendererSourceFactory.INSTANCE;
        this.rendererSourceProvider = !(rendererSource instanceof MemoizingProvider) ? new MemoizingProvider<>(rendererSource) : rendererSource;
        LinkedHashMap sourceMap = new LinkedHashMap<>(MapCapacity.forSize(2));
        sourceMap.put(q5_2.SIGNALS, this.signalsSourceProvider);
        sourceMap.put(q5_2.RENDERER, this.rendererSourceProvider);
        this.signalSourceMap = new MapProvider<>(sourceMap);
        this.signalSourceMapProvider = new SignalSourceRegistryFactory(this.signalsProvider, this.signalSourceMap);
        Provider signalTaskSource = new TwoSourceFactory(SharedSourceHolder.INSTANCE, this.signalSourceMapProvider, 12);
        this.signalTaskProvider = !(signalTaskSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalTaskSource) : signalTaskSource;
        this.clockProvider = new ClockFactory(timerModule2, this.component.configurationProvider);
        Provider signalContextSource = new DualSourceFactory(this.component.contextSourceProvider, this.clockProvider, 18);
        this.signalContextProvider = !(signalContextSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalContextSource) : signalContextSource;
        // 第一个列表为单个提供器，第二个列表为集合提供器
        List collectorEntries = new ArrayList<>(1);
        collectorEntries.add(CollectorEntryFactory.INSTANCE);
        this.collectorListProvider = new ProviderList<>(collectorEntries, Collections.emptyList());
        Provider collectorSource = new ThreeSourceFactory(this.signalContextProvider, this.collectorListProvider, this.component.timeSourceProvider, 29);
        this.collectorProvider = !(collectorSource instanceof MemoizingProvider) ? new MemoizingProvider<>(collectorSource) : collectorSource;
        List collectorSetEntries = new ArrayList<>(1);
        collectorSetEntries.add(CollectorSetEntryFactory.INSTANCE);
        this.collectorSetProvider = new ProviderList<>(collectorSetEntries, Collections.emptyList());
        Provider rendererSetSource = new SingleSourceFactory(this.executorProvider, 16);
        this.rendererSetProvider = !(rendererSetSource instanceof MemoizingProvider) ? new MemoizingProvider<>(rendererSetSource) : rendererSetSource;
        Provider signalCollectorSource = new PairSourceFactory(this.collectorSetProvider, this.rendererSetProvider, 14);
        this.signalCollectorProvider = !(signalCollectorSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalCollectorSource) : signalCollectorSource;
        Provider signalsResultSource = new ThreeSourceFactory(this.collectorProvider, SharedSourceHolder.INSTANCE, this.signalCollectorProvider, 28);
        this.signalsResultProvider = !(signalsResultSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalsResultSource) : signalsResultSource;
        Provider signalsBuilderSource = new TwoSourceFactory(this.component.builderSourceProvider, this.component.requestInfoProvider, 15);
        this.signalsBuilderProvider = !(signalsBuilderSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalsBuilderSource) : signalsBuilderSource;
        this.settingsProvider = new ModuleSourceFactory(timerModule, this.signalsBuilderProvider, SharedSourceHolder.INSTANCE, 8);
        Provider signalHandlerSource = SignalHandlerFactory.INSTANCE;
        this.signalHandlerProvider = !(signalHandlerSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalHandlerSource) : signalHandlerSource;
        this.signalHandlerSetProvider = new SignalHandlerSetFactory(this.signalHandlerProvider);
        Provider signalsAssemblerSource = new PairSourceFactory(this.signalHandlerSetProvider, SharedSourceHolder.INSTANCE, 15);
        this.signalsAssemblerProvider = !(signalsAssemblerSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalsAssemblerSource) : signalsAssemblerSource;
        List listenerEntries = new ArrayList<>(2);
        List listenerCollections = new ArrayList<>(2);
        listenerCollections.add(this.signalTaskProvider);
        listenerEntries.add(this.signalsResultProvider);
        listenerCollections.add(this.settingsProvider);
        listenerEntries.add(this.signalsAssemblerProvider);
        this.signalListenerSetProvider = new ProviderList<>(listenerEntries, listenerCollections);
        this.listenerProvider = new ListenerFactory(this.signalListenerSetProvider);
        Provider scheduledSignalsSource = new TripleSourceFactory(SharedSourceHolder.INSTANCE, this.component.scheduledExecutorProvider, this.listenerProvider, 15);
        this.scheduledSignalsProvider = !(scheduledSignalsSource instanceof MemoizingProvider) ? new MemoizingProvider<>(scheduledSignalsSource) : scheduledSignalsSource;
        this.storageProvider = new StorageFactory(this.component.contextProvider);
        this.cacheProvider = new CacheFactory(this.component.contextProvider, this.component.executorProvider, CacheSettingsHolder.INSTANCE, this.component.cacheRequestInfoProvider, this.component.cacheStoreProvider, this.component.cacheEntriesProvider, CacheDefaultsHolder.INSTANCE, 0);
        this.clientProvider2 = new ClientFactory(this.component.scheduledExecutorProvider, SharedSourceHolder.INSTANCE, this.storageProvider, this.cacheProvider);
        this.signalsServiceProvider = new zzae(SharedSourceHolder.INSTANCE, this.clientProvider2);
        Provider adInfoSource = new AdInfoFactory(adPlayerModule, this.contextProvider);
        this.adInfoProvider = !(adInfoSource instanceof MemoizingProvider) ? new MemoizingProvider<>(adInfoSource) : adInfoSource;
        this.applicationInfoProvider = new ApplicationInfoFactory(this.adInfoProvider);
        Provider packageInfoSource = new PairSourceFactory(this.adInfoProvider, this.applicationInfoProvider, 13);
        this.packageInfoProvider = !(packageInfoSource instanceof MemoizingProvider) ? new MemoizingProvider<>(packageInfoSource) : packageInfoSource;
        Provider signalStringsSource = new TwoSourceFactory(this.scheduledSignalsProvider, this.adInfoProvider, 18);
        this.signalStringsProvider = !(signalStringsSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalStringsSource) : signalStringsSource;
        this.utilServiceProvider = new UtilServiceFactory(timerModule2, this.component.configurationProvider);
        this.userAgentProvider = new UserAgentFactory(adPlayerModule);
        Provider adRequestSource = new ThreeSourceFactory(this.component.timeSourceProvider, this.clockProvider, this.userAgentProvider, 11);
        this.adRequestProvider = !(adRequestSource instanceof MemoizingProvider) ? new MemoizingProvider<>(adRequestSource) : adRequestSource;
        Provider adRequestMapSource = new PairSourceFactory(this.component.timeSourceProvider, this.adRequestProvider, 2);
        this.adRequestMapProvider = !(adRequestMapSource instanceof MemoizingProvider) ? new MemoizingProvider<>(adRequestMapSource) : adRequestMapSource;
        this.sessionProvider = new SessionFactory(adPlayerModule, this.adRequestMapProvider);
        Provider adConfigSource = new PairSourceFactory(this.contextProvider, this.clockProvider, 22);
        this.adConfigProvider = !(adConfigSource instanceof MemoizingProvider) ? new MemoizingProvider<>(adConfigSource) : adConfigSource;
        this.signalEncoderProvider = new FiveSourceFactory(this.sessionProvider, this.component.identifierProvider, this.adRequestMapProvider, this.adConfigProvider, this.userAgentProvider, 12);
        this.signalPublisherProvider = new FourSourceFactory(this.component.publisherSourceProvider, this.userAgentProvider, this.contextProvider, this.component.configurationProvider, 21);
        this.signalProcessorProvider = new DualSourceFactory(this.component.timeSourceProvider, this.userAgentProvider, 27);
        Provider signalKeysSource = new zzaa(generationModule);
        this.signalKeysProvider = !(signalKeysSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalKeysSource) : signalKeysSource;
        this.signalSchemaProvider = new TripleSourceFactory(this.component.serviceProvider, this.contextProvider, this.signalKeysProvider, 8);
        this.signalFormatterProvider = new FourSourceFactory(this.component.serviceProvider, this.component.stateProvider, this.component.formatterSourceProvider, this.component.formatterConfigProvider, 22);
        this.signalSinkProvider = new TwoSourceFactory(this.adInfoProvider, SharedSourceHolder.INSTANCE, 21);
        this.signalsFilterProvider = new SingleSourceFactory(this.signalKeysProvider, 20);
        this.signalBundleProvider = new SignalBundleFactory(adPlayerModule);
        this.signalWriterProvider = new TwoSourceFactory(SharedSourceHolder.INSTANCE, this.signalBundleProvider, 22);
        this.signalReaderProvider = new DualSourceFactory(this.contextProvider, SharedSourceHolder.INSTANCE, 29);
        this.signalLoaderProvider = new BiSourceFactory(this.applicationInfoProvider, this.packageInfoProvider, 1);
        this.signalSessionProvider = InstanceProvider.ofNullable(null);
        this.signalPolicyProvider = new SingleSourceFactory(this.signalSessionProvider, 25);
        this.signalBatchProvider = new FourSourceFactory(SharedSourceHolder.INSTANCE, this.userAgentProvider, this.component.environmentProvider, this.clockProvider, 23);
        this.signalTimerProvider = new PairSourceFactory(SharedSourceHolder.INSTANCE, this.contextProvider, 17);
        Provider signalNamesSource = new TripleSourceFactory(this.component.namesSourceProvider, this.contextProvider, SharedSourceHolder.INSTANCE, 0);
        this.signalNamesProvider = !(signalNamesSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalNamesSource) : signalNamesSource;
        this.signalQueueProvider = new TwoSourceFactory(this.signalNamesProvider, SharedSourceHolder.INSTANCE, 20);
        this.signalBufferProvider = new TripleSourceFactory(SharedSourceHolder.INSTANCE, this.contextProvider, this.component.environmentProvider, 10);
        this.signalStoreProvider = new PairSourceFactory(SharedSourceHolder.INSTANCE, this.contextProvider, 21);
        this.signalCacheProvider = new SingleSourceFactory(SharedSourceHolder.INSTANCE, 24);
        this.signalRouterProvider = new TripleSourceFactory(this.component.routerSourceProvider, SharedSourceHolder.INSTANCE, this.contextProvider, 9);
        this.signalDispatchProvider = new SingleSourceFactory(SharedSourceHolder.INSTANCE, 23);
        this.signalWorkerProvider = new BiSourceFactory(SharedSourceHolder.INSTANCE, this.component.workerSourceProvider, 0);
        this.signalTrackerProvider = new PairSourceFactory(SharedSourceHolder.INSTANCE, this.component.configurationProvider, 16);
        Provider signalTagSource = new zzz(generationModule);
        this.signalTagProvider = !(signalTagSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalTagSource) : signalTagSource;
        Provider signalIdSource = new SingleSourceFactory(this.component.stateProvider, 17);
        this.signalIdProvider = !(signalIdSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalIdSource) : signalIdSource;
        this.signalResponseProvider = new SevenSourceFactory(SharedSourceHolder.INSTANCE, this.component.scheduledExecutorProvider, this.signalTagProvider, this.component.responseSourceProvider, this.adInfoProvider, this.userAgentProvider, this.signalIdProvider, 3);
        this.signalRetryProvider = new PairSourceFactory(SharedSourceHolder.INSTANCE, this.contextProvider, 20);
        this.signalErrorProvider = InstanceProvider.ofNullable(null);
        this.signalFallbackProvider = new SingleSourceFactory(this.signalErrorProvider, 21);
        Provider signalLabelSource = SignalLabelFactory.INSTANCE;
        this.signalLabelProvider = !(signalLabelSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalLabelSource) : signalLabelSource;
        this.signalAuditProvider = new TwoSourceFactory(this.executorProvider, this.signalLabelProvider, 23);
        this.signalLogProvider = new FourSourceFactory(SharedSourceHolder.INSTANCE, this.component.logSourceProvider, this.userAgentProvider, this.signalTagProvider, 24);
        this.signalMetricsProvider = new PairSourceFactory(this.component.serviceProvider, this.component.metricsSourceProvider, 19);
        List signalModules = new ArrayList<>(29);
        signalModules.add(this.signalEncoderProvider);
        signalModules.add(this.signalPublisherProvider);
        signalModules.add(this.signalProcessorProvider);
        signalModules.add(this.signalSchemaProvider);
        signalModules.add(this.signalFormatterProvider);
        signalModules.add(this.signalSinkProvider);
        signalModules.add(this.signalsFilterProvider);
        signalModules.add(this.signalWriterProvider);
        signalModules.add(this.signalReaderProvider);
        signalModules.add(this.signalLoaderProvider);
        signalModules.add(this.signalPolicyProvider);
        signalModules.add(this.signalBatchProvider);
        signalModules.add(this.signalTimerProvider);
        signalModules.add(this.signalQueueProvider);
        signalModules.add(this.signalBufferProvider);
        signalModules.add(this.component.publisherSourceProvider);
        signalModules.add(this.signalStoreProvider);
        signalModules.add(this.component.extraSignalProvider);
        signalModules.add(this.signalCacheProvider);
        signalModules.add(this.signalRouterProvider);
        signalModules.add(this.signalDispatchProvider);
        signalModules.add(this.signalWorkerProvider);
        signalModules.add(this.signalTrackerProvider);
        signalModules.add(this.signalResponseProvider);
        signalModules.add(this.signalRetryProvider);
        signalModules.add(this.signalFallbackProvider);
        signalModules.add(this.signalAuditProvider);
        signalModules.add(this.signalLogProvider);
        signalModules.add(this.signalMetricsProvider);
        this.signalModuleSet = new ProviderList<>(signalModules, Collections.emptyList());
        this.signalModuleProvider = new SignalModuleFactory(SharedSourceHolder.INSTANCE, this.signalModuleSet);
        this.signalRunnerProvider = new SignalRunnerFactory(this.scheduledSignalsProvider, this.component.environmentProvider, this.applicationInfoProvider, this.contextNameProvider, RunnerDefaultsHolder.INSTANCE, this.packageInfoProvider, this.signalStringsProvider, this.utilServiceProvider, this.executorProvider, this.signalModuleProvider);
        Provider signalResultSource = new zzab(this.scheduledSignalsProvider, this.signalsServiceProvider, this.signalRunnerProvider);
        this.signalResultProvider = !(signalResultSource instanceof MemoizingProvider) ? new MemoizingProvider<>(signalResultSource) : signalResultSource;
    }

    /**
     * 获取信号
     * @return 信号结果
     */
    @Override
    public final AsyncResult<zzaf> zza() {
        return this.signalResultProvider.zzb();
    }
}
