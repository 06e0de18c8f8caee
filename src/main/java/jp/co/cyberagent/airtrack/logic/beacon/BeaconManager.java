package jp.co.cyberagent.airtrack.logic.beacon;

///
/// @brief ビーコンのスキャン、定期スキャン、集約をまとめたクラス
/// @detail 各Supportクラスはこのクラスを通して呼び出します
///
public class BeaconManager extends BeaconManagerSummarySupport {

}
